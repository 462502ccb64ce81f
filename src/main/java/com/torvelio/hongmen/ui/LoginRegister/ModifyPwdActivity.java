/*
 * Drives the forgot-password screen. One click handler serves both the get-code and confirm
 * buttons, and it checks the phone number first for either. The get-code path hands the number to
 * MinePresenter2.requestMineUpdate, and the MineView2 callback showUpdateResult then starts the
 * SmsCodeCounter on the get-code text. The confirm path only checks that the code and the new
 * password are filled in before it toasts and closes.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;

import annotation.LayoutId;
import app.common.SmsCodeCounter;
import app.mvp.MinePresenter2;
import app.mvp.MineView2;

/**
 * 忘记密码: phone, SMS code (sendSecurityCode) and a new password. The server keeps no passwords
 * (login is always by SMS), so, like ChangeLoginPwdActivity, the reset itself sends nothing.
 */
@LayoutId(R.layout.act_modify_pwd)
public class ModifyPwdActivity extends BaseActivity<MinePresenter2> implements MineView2, View.OnClickListener {

    private EditText phoneEt, codeEt, pwdEt;
    private SmsCodeCounter codeTimer;

    @Override
    public void initView() {
        setTitleText("忘记密码");
        phoneEt = findViewById(R.id.act_modify_pwd_phone);
        codeEt = findViewById(R.id.act_modify_pwd_code);
        pwdEt = findViewById(R.id.act_modify_pwd_new);
        TextView getCode = findViewById(R.id.act_modify_pwd_get_code);
        // The counter is bound to the get-code TextView here and released in onDestroy, so
        // initView must run before either of them.
        codeTimer = new SmsCodeCounter(getCode);
        getCode.setOnClickListener(this);
        findViewById(R.id.act_modify_pwd_sure).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The number is trimmed and checked before the two buttons are told apart, so an empty or
        // wrong-length number blocks both buttons.
        String phone = phoneEt.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (phone.length() != 11) {
            showToast("请输入合法的手机号");
        } else if (v.getId() == R.id.act_modify_pwd_get_code) {
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phone);
            getPresenter().requestMineUpdate(params);
        } else if (TextUtils.isEmpty(codeEt.getText().toString().trim())) {
            showToast("请输入短信验证码");
        } else if (TextUtils.isEmpty(pwdEt.getText().toString())) {
            showToast("新密码为空");
        } else {
            showToast("密码修改成功！");
            finish();
        }
    }

    @Override
    public void showUpdateResult(JsonObject bean) {
        showToast("获取验证码成功");
        codeTimer.startCountdown();
    }

    @Override
    public void showMineStatus(String status) {
    }

    @Override
    public void showErrorCode(int code) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    protected void onDestroy() {
        codeTimer.release();
        super.onDestroy();
    }

    @Override
    public MinePresenter2 createPresenter() {
        return new MinePresenter2(this);
    }
}
