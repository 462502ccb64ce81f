/*
 * Presenter for the verification-code screen: each public method checks that a view is attached,
 * hands the request to CodeModel, and maps the observer's three outcomes onto the view. Success,
 * failure and error all call hideLoading first. Success fires the view's matching callback,
 * failure shows the message as a toast, and errors go to handleError. Because CodeModel answers
 * synchronously, these callbacks run before sendCode or verifyCode returns.
 */
package app.account;

import exception.ApiException;
import mvp.BasePresenter;
import net.ApiObserver;

public class CodePresenter extends BasePresenter<CodeView, CodeModel> {
    public CodePresenter(CodeView view) {
        attachView(view, new CodeModel());
    }

    public void sendCode(String mobile) {
        // Without an attached view the request is dropped silently and no callback fires.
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

    public void verifyCode(String mobile, String code, String type) {
        if (!isViewAttached()) {
            return;
        }
        model.verifyCode(mobile, code, type, new ApiObserver<Object>() {
            @Override
            public void onSuccess(Object data) {
                hideLoading();
                view.onVerifySuccess();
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
