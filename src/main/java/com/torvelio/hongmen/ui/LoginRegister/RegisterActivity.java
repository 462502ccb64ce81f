package com.torvelio.hongmen.ui.LoginRegister;

import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import manager.AppManager;

/**
 * 注册: the server creates the account at the first SMS login, so this is the login screen's SMS
 * path under another title; once in, the login screen under it closes too.
 */
public class RegisterActivity extends LoginActivity {

    @Override
    public void initView() {
        super.initView();
        setTitleText("注册");
        mTvLogin.setText("注册");
    }

    @Override
    public void onUserInfo(UserInfoBean data) {
        super.onUserInfo(data);
        AppManager.getInstance().finishActivity(LoginActivity.class);
    }
}
