/*
 * Presenter linking CommentView to CommentModel: each public method checks that a view is
 * attached, then hands the model an ApiObserver that routes the outcome back to the view. Success
 * and onFailure both call hideLoading before updating the view, while an exception goes to the
 * base handleError and then dispose.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.MyCommentFBean;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import net.ApiObserver;

public class CommentPresenter extends BasePresenter<CommentView, CommentModel> {

    public CommentPresenter(CommentView view) {
        // The presenter builds its own CommentModel; only the view comes from the caller.
        attach(view, new CommentModel());
    }

    public void submitComment(Map<String, String> params) {
        // With no attached view the request is never sent, so no callback of any kind follows.
        if (isViewAttached()) {
            model.submitComment(params, new ApiObserver<com.google.gson.JsonObject>() {

                @Override
                public void onErrorCode(int errorCode) {
                    // Error codes are forwarded without calling hideLoading.
                    view.onErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    handleError(e);
                    dispose();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject jsonObject) {
                    hideLoading();
                    view.onSubmitSuccess();
                }
            });
        }
    }

    public void loadComments(Map<String, String> headers, Map<String, String> params) {
        if (isViewAttached()) {
            model.loadComments(headers, params, new ApiObserver<List<MyCommentFBean>>() {

                @Override
                public void onErrorCode(int errorCode) {
                    view.onErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    handleError(e);
                    dispose();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    // Load failures use the dedicated showCommentsError, whereas submitComment
                    // failures use the view's general showError.
                    view.showCommentsError(msg);
                }

                @Override
                public void onSuccess(List<MyCommentFBean> bean) {
                    hideLoading();
                    view.showComments(bean);
                }
            });
        }
    }
}
