/*
 * Screen for entering a phone number and an SMS code, opened with a parcelable "AUTH_INFO" extra.
 * initView stops early if the extras or that entry are null. Otherwise it logs the auth info as
 * JSON and creates an SmsCodeCounter over the get-code text view, which onDestroy later releases.
 * Clicks on the get-code and bind views go through onClick to sendSmsCode and submitBind, which
 * check the typed input and report any problem through showMessage.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.account.AuthPresenter;
import app.account.AuthView;
import app.common.SmsCodeCounter;
import app.validation.PhoneValidator;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.wxapi.AuthInfoBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import log.LogUtils;
import app.json.AuthInfoUtils;
import annotation.LayoutId;
import util.StringUtils;

@LayoutId(R.layout.act_bind_phone)
public class BindPhoneActivity extends BaseActivity<AuthPresenter> implements AuthView {

    private AuthInfoBean authInfo;

    @BindView(R.id.act_bind_phone_mobile)
    EditText act_bind_phone_mobile;

    @BindView(R.id.act_bind_phone_auth_code)
    EditText act_bind_phone_auth_code;

    @BindView(R.id.act_bind_phone_get_code)
    TextView act_bind_phone_get_code;

    private SmsCodeCounter countDownHelper;


    /**
     * Inputs are trimmed first, so an entry of only spaces counts as empty. The checks stop at the
     * first failure, in this order: empty mobile, then a number PhoneValidator rejects, then an
     * empty code.
     */
    private void submitBind() {
        String mobile = act_bind_phone_mobile.getText().toString().trim();
        String access_token = act_bind_phone_auth_code.getText().toString().trim();
        if (StringUtils.isEmpty(mobile)) {
            showMessage("手机号不能为空");
        } else if (PhoneValidator.isInvalidPhone(mobile)) {
            showMessage("手机号格式错误");
        } else if (StringUtils.isEmpty(access_token)) {
            showMessage("验证码不能为空");
        }
    }

    @Override
    public void initView() {
        setTitleText("绑定手机号");
        Bundle arguments = super.getIntent().getExtras();
        // Check Arguments
        if (super.checkNull(arguments)) {
            return;
        }
        authInfo = arguments.getParcelable("AUTH_INFO");
        // Check Auth Info Data
        if (super.checkNull(authInfo)) {
            return;
        }
        // Log AuthInfo
        LogUtils.logInfo(AuthInfoUtils.toJson(authInfo));
        // Create Count Down Timer
        countDownHelper = new SmsCodeCounter(act_bind_phone_get_code);
    }


    @OnClick({R.id.act_bind_phone_imm_bind, R.id.act_bind_phone_get_code})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_bind_phone_get_code:
                sendSmsCode();
                break;
            case R.id.act_bind_phone_imm_bind:
                submitBind();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Release Count Down Timer
        if (countDownHelper != null) {
            // The null check covers an initView that returned early without creating the counter.
            // Release happens before super.onDestroy.
            countDownHelper.release();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String var) {
        showMessage(var);
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs the same trimmed-empty and format checks as submitBind, on the phone field only.
     */
    public void sendSmsCode() {
        String phone = act_bind_phone_mobile.getText().toString().trim();
        if (StringUtils.isEmpty(phone)) {
            showMessage("手机号不能为空");
        } else if (PhoneValidator.isInvalidPhone(phone)) {
            showMessage("手机号格式错误");
        }
    }

    @Override
    public AuthPresenter createPresenter() {
        return new AuthPresenter(this);
    }
}
