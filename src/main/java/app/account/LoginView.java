/*
 * Callbacks LoginPresenter reports to: each on-method carries one request's success, while
 * showError takes server error codes.
 */
package app.account;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.LoginRegister.LoginBean;
import com.torvelio.hongmen.ui.LoginRegister.mvp.LoginBeanWXBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import mvp.BaseView;

public interface LoginView extends BaseView {
    void onRegisterSuccess(JsonObject result);

    void onUserInfo(UserInfoBean userInfoBean);

    void onLoginSuccess(LoginBean loginBean);

    void onBindSuccess();

    /**
     * Receives the server's numeric code and message from the presenter's onServerError overrides.
     */
    void showError(int errorCode, String message);

    void onWxLogin(LoginBeanWXBean loginBean);
}
