/*
 * Runs the reply thread: loading, publishing and deleting replies, each only while isAttached() is
 * true. The base model is an EmptyReplyModel, so every request goes through the CommentModel
 * field, using the same publish and delete calls as top-level comments. Each observer hands its
 * cancel handle to addRequest and then shows the loading indicator, and it hides the indicator on
 * success or failure. Failure text goes to showMessage and error codes to showError.
 */
package app.news;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import mvp.BasePresenter;
import net.ApiObserver;
import rx.Cancelable;

import java.util.List;
import java.util.Map;

public class ReplyPresenter extends BasePresenter<ReplyView, EmptyReplyModel> {

    /**
     * The base model is an empty placeholder; replies are loaded, published and deleted through this
     * CommentModel.
     */
    private CommentModel model;

    /**
     * attach binds the view with the placeholder model; the working CommentModel is created right
     * after.
     */
    public ReplyPresenter(ReplyView v) {
        super.attach(v, new EmptyReplyModel());
        this.model = new CommentModel();
    }

    /**
     * Unlike CommentPresenter's list load, a failure here goes to showMessage rather than a
     * dedicated view callback.
     */
    public void loadReplies(Map<String, ?> hashMap, Map<String, String> headerMap) {
        if (isAttached()) {
            // hashMap is the query and headerMap the headers; fetchReplies forwards them in this
            // order, passing the query through ParamUtils.toStrings.
            model.fetchReplies(hashMap, headerMap, new ApiObserver<List<AllReplyListBean>>() {
                @Override
                public void onSuccess(List<AllReplyListBean> allReplyListBeans) {
                    hideLoading();
                    mView.showReplies(allReplyListBeans);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    showMessage(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    addRequest(handle);
                    showLoading();
                }

                @Override
                public void onErrorCode(int errorCode) {
                    mView.showError(errorCode);
                }
            });
        }
    }

    public void publishReply(String id, Map<String, String> headerMap) {
        if (isAttached()) {
            // A reply is a comment with the pid of the comment it answers.
            model.publishComment(id, headerMap, new ApiObserver<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    hideLoading();
                    mView.onReplySuccess();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    showMessage(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    addRequest(handle);
                    showLoading();
                }

                @Override
                public void onErrorCode(int errorCode) {
                    mView.showError(errorCode);
                }
            });
        }
    }

    /**
     * Deleting a reply uses the same deleteComment call as deleting a comment, given the reply's
     * id.
     */
    public void deleteReply(String id, Map<String, String> map) {
        if (isAttached()) {
            model.deleteComment(id, map, new ApiObserver<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    hideLoading();
                    mView.onDeleteSuccess();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    showMessage(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    addRequest(handle);
                    showLoading();
                }

                @Override
                public void onErrorCode(int errorCode) {
                    mView.showError(errorCode);
                }
            });
        }
    }

    @Override
    public void detach() {
        // After this the model is null, so a later request method would throw unless isAttached()
        // is false.
        super.detach();
        model = null;
    }
}
