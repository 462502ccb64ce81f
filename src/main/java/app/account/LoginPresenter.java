/*
 * Drives the login screen: each public method checks for an attached view, passes the caller's
 * parameter map to LoginModel and turns the observer's callbacks into LoginView calls. Success,
 * failure and error call hideLoading before reporting; failures become toasts and ApiExceptions go
 * to handleError. Every method except register also overrides onServerError to pass the server's
 * code and message to view.showError, and only login then calls the base onServerError as well.
 */
package app.account;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.LoginRegister.LoginBean;
import com.torvelio.hongmen.ui.LoginRegister.mvp.LoginBeanWXBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import exception.ApiException;
import mvp.BasePresenter;
import net.ApiObserver;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {
    public LoginPresenter(LoginView view) {
        attachView(view, new LoginModel());
    }

    public void register(Map<String, String> params) {
        // Returns without calling the model when no view is attached, so no request is made and
        // hideLoading is not called.
        if (!isViewAttached()) {
            return;
        }
        model.register(params, new ApiObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                hideLoading();
                // The raw JsonObject reply is passed on unparsed.
                view.onRegisterSuccess(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                // handleError is inherited from BasePresenter and receives every ApiException,
                // here and in the other requests.
                handleError(e);
            }
        });
    }

    public void fetchUserInfo(Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchUserInfo(params, new ApiObserver<UserInfoBean>() {
            // Server errors go straight to showError; this override neither hides loading nor
            // calls the base onServerError.
            @Override
            public void onServerError(int code, String message) {
                view.showError(code, message);
            }

            @Override
            public void onSuccess(UserInfoBean data) {
                hideLoading();
                // Parsed user info goes straight to onUserInfo.
                view.onUserInfo(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                handleError(e);
            }
        });
    }

    public void login(Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }
        model.login(params, new ApiObserver<LoginBean>() {
            @Override
            public void onServerError(int code, String message) {
                view.showError(code, message);
                // Unlike the other overrides, login also runs the base onServerError after
                // showError, so any shared server-error handling still applies.
                super.onServerError(code, message);
            }

            @Override
            public void onSuccess(LoginBean data) {
                hideLoading();
                view.onLoginSuccess(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                handleError(e);
            }
        });
    }

    public void bindAccount(Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }
        model.bindAccount(params, new ApiObserver<JsonObject>() {
            @Override
            public void onServerError(int code, String message) {
                view.showError(code, message);
            }

            @Override
            public void onSuccess(JsonObject data) {
                hideLoading();
                // Only success is signalled; the JsonObject data is not forwarded.
                view.onBindSuccess();
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                handleError(e);
            }
        });
    }

    /**
     * 微信登录
     */
    public void wxLogin(Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }
        model.wxLogin(params, new ApiObserver<LoginBeanWXBean>() {
            @Override
            public void onServerError(int code, String message) {
                // Same server-error path as fetchUserInfo and bindAccount: the code and message go
                // to showError only.
                view.showError(code, message);
            }

            @Override
            public void onSuccess(LoginBeanWXBean data) {
                hideLoading();
                // The WeChat login result goes to onWxLogin, separate from the onLoginSuccess used
                // by SMS login.
                view.onWxLogin(data);
            }

            @Override
            public void onFailure(String errorMsg) {
                hideLoading();
                view.showToast(errorMsg);
            }

            @Override
            public void onError(ApiException e) {
                hideLoading();
                handleError(e);
            }
        });
    }
}
