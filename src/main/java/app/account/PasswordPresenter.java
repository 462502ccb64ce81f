/*
 * Presenter for password reset, built like CodePresenter: each method checks for an attached view,
 * calls PasswordModel, and maps success, failure and error onto the view after hideLoading.
 * Failures show the message as a toast, ApiExceptions go to handleError, and success calls
 * onSendSuccess or onResetSuccess. Because PasswordModel answers at once, the view callback runs
 * inside sendCode or resetPassword.
 */
package app.account;

import exception.ApiException;
import mvp.BasePresenter;
import net.ApiObserver;

public class PasswordPresenter extends BasePresenter<PasswordView, PasswordModel> {
    public PasswordPresenter(PasswordView view) {
        attachView(view, new PasswordModel());
    }

    public void sendCode(String mobile) {
        // With no attached view the call returns early and the view gets no callback.
        if (!isViewAttached()) {
            return;
        }
        model.sendCode(mobile, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                view.onSendSuccess();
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

    public void resetPassword(String mobile, String code, String newPassword) {
        if (!isViewAttached()) {
            return;
        }
        model.resetPassword(mobile, code, newPassword, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                view.onResetSuccess();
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
