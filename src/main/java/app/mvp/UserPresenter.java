/*
 * Presenter linking UserInfoView2 to UserModel with four requests, each sent only while a view is
 * attached. Each ApiObserver sends error codes to the view's showErrorCode and onFailure messages
 * to the view's showError. Exceptions are disposed first, then only their message goes to the
 * presenter's showError, with no handleError call. Each request signals success through a
 * different view method.
 */
package app.mvp;

import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import net.ApiObserver;

public class UserPresenter extends BasePresenter<UserInfoView2, UserModel> {

    public UserPresenter(UserInfoView2 view) {
        attach(view, new UserModel());
    }

    /**
     * Sends params through UserModel.updateUserInfo, which uses the service's connect call.
     */
    public void updateUserInfo(Map<String, String> params) {
        if (isViewAttached()) {
            model.updateUserInfo(params, new ApiObserver<com.google.gson.JsonObject>() {
                @Override
                public void onErrorCode(int errorCode) {
                    // Error codes use showErrorCode, not the onErrorCode name that the other views
                    // in this package declare.
                    view.showErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    // PersonalInfoActivity's showLoading/hideLoading are its connect and update
                    // successes, so this presenter never calls the base loading hooks.
                    dispose();
                    showError(e.getMessage());
                }

                @Override
                public void onFailure(String msg) {
                    // Failure messages go to the view's own showError, whereas the exception path
                    // goes through the presenter's showError.
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject bean) {
                    view.showLoading();
                }
            });
        }
    }

    public void loadUserInfo(Map<String, String> params) {
        if (isViewAttached()) {
            model.loadUserInfo(params, new ApiObserver<UserInfoBean>() {
                @Override
                public void onErrorCode(int errorCode) {
                    view.showErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    dispose();
                    showError(e.getMessage());
                }

                @Override
                public void onFailure(String msg) {
                    view.showError(msg);
                }

                @Override
                public void onSuccess(UserInfoBean userInfoBean) {
                    // Unlike the other three requests, this success carries data, which is handed
                    // to showUserInfo unchanged.
                    view.showUserInfo(userInfoBean);
                }
            });
        }
    }

    public void changePassword(Map<String, String> params) {
        if (isViewAttached()) {
            model.changePassword(params, new ApiObserver<com.google.gson.JsonObject>() {
                @Override
                public void onErrorCode(int errorCode) {
                    view.showErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    dispose();
                    showError(e.getMessage());
                }

                @Override
                public void onFailure(String msg) {
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject bean) {
                    // A successful changePassword is reported through view.showNoNetwork, and the
                    // reply body is not read.
                    view.showNoNetwork();
                }
            });
        }
    }

    /**
     * Sends params through UserModel.logout, which posts to the service's updateUserInfo call; no
     * local state is changed here.
     */
    public void logout(Map<String, String> params) {
        if (isViewAttached()) {
            model.logout(params, new ApiObserver<com.google.gson.JsonObject>() {
                @Override
                public void onErrorCode(int errorCode) {
                    view.showErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    dispose();
                    showError(e.getMessage());
                }

                @Override
                public void onFailure(String msg) {
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject bean) {
                    // A successful logout is reported only through view.hideLoading.
                    view.hideLoading();
                }
            });
        }
    }
}
