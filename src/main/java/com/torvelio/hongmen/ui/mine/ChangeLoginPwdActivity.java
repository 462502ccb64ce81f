/*
 * Collects the old password, a new one and its confirmation. The confirm button checks them before
 * showing a success toast and closing the screen, and presenter errors appear as error toasts.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import app.mvp.ListPresenter;
import app.mvp.ListView2;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

@LayoutId(R.layout.act_change_login_pwd)
public class ChangeLoginPwdActivity extends BaseActivity<ListPresenter> implements ListView2 {

    @BindView(R.id.act_change_login_pwd_old_pwd)
    EditText act_change_login_pwd_old_pwd;
    @BindView(R.id.act_change_login_pwd_new_pwd)
    EditText act_change_login_pwd_new_pwd;
    @BindView(R.id.act_change_login_pwd_confirm_pwd)
    EditText act_change_login_pwd_confirm_pwd;

    @Override
    public void refreshData() {
    }

    @Override
    public void initView() {
        setTopTitle("修改登录密码");
    }

    @OnClick({R.id.act_change_pay_pwd_confirm})
    public void onClick(View v) {
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // old, new and confirmation must each be non-empty, and then the new password must equal
        // the confirmation.
        switch (v.getId()) {
            case R.id.act_change_pay_pwd_confirm:
                if (act_change_login_pwd_old_pwd.getText().toString() == null || "".equals(act_change_login_pwd_old_pwd.getText().toString())) {
                    showToast("原密码为空");
                    return;
                }
                if (act_change_login_pwd_new_pwd.getText().toString() == null || "".equals(act_change_login_pwd_new_pwd.getText().toString())) {
                    showToast("新密码为空");
                    return;
                }
                if (act_change_login_pwd_confirm_pwd.getText().toString() == null || "".equals(act_change_login_pwd_confirm_pwd.getText().toString())) {
                    showToast("确认密码为空");
                    return;
                }
                // The match is an exact String.equals, so case and spaces count: new "abc1" with
                // confirmation "abc1 " shows the mismatch toast and keeps the screen open.
                if (!act_change_login_pwd_new_pwd.getText().toString().equals(act_change_login_pwd_confirm_pwd.getText().toString())) {
                    showToast("新密码和确认密码不一致");
                    return;
                }
                showToast("密码修改成功！");
                finish();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        showErrorToast(errorMsg);
    }

    @Override
    public ListPresenter createPresenter() {
        return new ListPresenter(this);
    }
}
