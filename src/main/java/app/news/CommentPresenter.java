/*
 * Runs the comment screen's requests: loading the list, publishing, deleting and replying, each
 * only while isAttached() is true. The base model slot holds an empty EmptyCommentModel, so every
 * call goes through the private CommentModel field instead. Each observer registers its cancel
 * handle with addRequest before showing the loading indicator, and it hides the indicator again on
 * success or failure. List failures go to showCommentError; the other requests send failures to
 * showMessage and error codes to showError.
 */
package app.news;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import mvp.BasePresenter;
import net.ApiObserver;
import rx.Cancelable;

import java.util.List;
import java.util.Map;

/**
 * 描述：评论列表获取
 */
public class CommentPresenter extends BasePresenter<CommentView, EmptyCommentModel> {

    /**
     * Holds the CommentModel that does the real work; it is set in the constructor and cleared in
     * detach.
     */
    private CommentModel model;

    /**
     * attach stores the view with a placeholder model, and the working CommentModel is created
     * separately afterwards.
     */
    public CommentPresenter(CommentView v) {
        super.attach(v,new EmptyCommentModel());
        this.model = new CommentModel();
    }

    /**
     * 加载评论
     */
    public void loadComments(Map<String,?> hashMap,Map<String,String> headerMap){
        if(isAttached()){
            // This observer has no onErrorCode override, so error codes get whatever ApiObserver
            // does by default.
            model.fetchComments(hashMap,headerMap, new ApiObserver<List<AllCommentListBean>>() {
                @Override
                public void onSuccess(List<AllCommentListBean> allCommentListBeans) {
                    hideLoading();
                    mView.showComments(allCommentListBeans);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    mView.showCommentError(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    addRequest(handle);
                    showLoading();
                }
            });
        }
    }
    /**
     * 发布评论
     */
    public void publishComment(String id, Map<String,String> map){
        if (isAttached()) {
            // publishComment and replyComment call the same model method; only the view callback
            // differs, onPublishSuccess here and onReplySuccess below.
            model.publishComment(id, map, new ApiObserver<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    hideLoading();
                    mView.onPublishSuccess();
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
     * 删除评论
     */
    public void deleteComment(String id,Map<String,String> map){
        if(isAttached()){
            // On success only onDeleteSuccess is called; the list is not reloaded here, so the
            // view has to refresh it itself.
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
    /**
     * 回复评论
     */
    public void replyComment(String id,Map<String,String> map){
        if(isAttached()){
            model.publishComment(id, map, new ApiObserver<JsonObject>() {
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
     * After detach the model field is null, so a request method called later would throw unless
     * isAttached() is false by then.
     */
    @Override
    public void detach() {
        super.detach();
        model = null;
    }
}
