package app.account;

import com.google.gson.l_2;
import com.torvelio.hongmen.ui.LoginRegister.LoginBean;
import com.torvelio.hongmen.ui.LoginRegister.mvp.LoginBeanWXBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import mvp.BaseView;

public interface LoginView extends BaseView {
    void onRegisterSuccess(l_2 result);

    void onUserInfo(UserInfoBean userInfoBean);

    void onLoginSuccess(LoginBean loginBean);

    void onBindSuccess();

    void showError(int errorCode, String message);

    void onWxLogin(LoginBeanWXBean loginBean);
}
