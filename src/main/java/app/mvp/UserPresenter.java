package app.mvp;

import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import net.ApiObserver;

/**
 * Bound to UserInfoView2, not UserInfoView; codes go to view.showErrorCode.
 */
public class UserPresenter extends BasePresenter<UserInfoView2, UserModel> {

    public UserPresenter(UserInfoView2 view) {
        attach(view, new UserModel());
    }

    public void updateUserInfo(Map<String, String> params) {
        // Every request here is skipped silently when no view is attached.
        if (isViewAttached()) {
            model.updateUserInfo(params, new ApiObserver<com.google.gson.JsonObject>() {
                @Override
                public void onErrorCode(int errorCode) {
                    view.showErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    // In this presenter dispose() runs before handleError, the reverse of the
                    // other presenters.
                    dispose();
                    handleError(e);
                }

                @Override
                public void onFailure(String msg) {
                    // Failures go to view.showError after the loading state is hidden.
                    hideLoading();
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject bean) {
                    hideLoading();
                    view.showLoading();
                }
            });
        }
    }

    /**
     * Loads user info with params only, no headers map, unlike the other screen loads.
     */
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
                    handleError(e);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    view.showError(msg);
                }

                @Override
                public void onSuccess(UserInfoBean userInfoBean) {
                    hideLoading();
                    view.showUserInfo(userInfoBean);
                }
            });
        }
    }

    /**
     * Same callback layout as updateUserInfo; error codes and failures are handled identically.
     */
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
                    handleError(e);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject bean) {
                    hideLoading();
                    view.showNoNetwork();
                }
            });
        }
    }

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
                    handleError(e);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject bean) {
                    hideLoading();
                    view.hideLoading();
                }
            });
        }
    }
}
