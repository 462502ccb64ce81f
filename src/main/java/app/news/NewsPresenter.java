/*
 * Runs the article page using three models. Detail, share report and subscription go through the
 * base NewsModel; the news box and likes go through a NewsBoxModel; and the comment list, publish,
 * reply and delete go through a CommentModel. Each method acts only while isAttached() is true,
 * and its observer's onStart passes the cancel handle to addRequest. Success and failure always
 * hide the loading indicator. Most failures go to showMessage and most error codes to showError,
 * but the comment list and the article detail report failure text through their own view
 * callbacks.
 */
package app.news;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.NewsBoxBean;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import mvp.BasePresenter;
import net.ApiObserver;
import rx.Cancelable;

import java.util.List;
import java.util.Map;

public class NewsPresenter extends BasePresenter<NewsDetailView, NewsModel> {
    /**
     * Despite its name, this field holds the NewsBoxModel; detail, share and subscribe requests
     * use mModel.
     */
    private NewsBoxModel newsModel;
    /**
     * Serves comment list, publish, reply and delete for the article; it is set in the constructor
     * and nulled in detach.
     */
    private CommentModel commentModel;

    /**
     * attach installs the view with a NewsModel as mModel; the two extra models are created
     * afterwards and held in private fields.
     */
    public NewsPresenter(NewsDetailView v) {
        super.attach(v, new NewsModel());
        this.newsModel = new NewsBoxModel();
        this.commentModel = new CommentModel();
    }

    /**
     * The fetched NewsBoxBean is reported through onCollectResult rather than a box-specific
     * callback.
     */
    public void loadNewsBox(String id, Map<String, String> map) {
        if (isAttached()) {
            newsModel.fetchNewsBox(id, map, new ApiObserver<NewsBoxBean>() {
                @Override
                public void onSuccess(NewsBoxBean newsBoxBean) {
                    hideLoading();
                    mView.onCollectResult(newsBoxBean);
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
     * Sends the like through NewsBoxModel and passes the returned NewsLikeBean to onLikeResult
     * unchanged.
     */
    public void likeNews(String id, Map<String, String> map) {
        if (isAttached()) {
            newsModel.likeNews(id, map, new ApiObserver<NewsLikeBean>() {
                @Override
                public void onSuccess(NewsLikeBean newsLikeBean) {
                    hideLoading();
                    mView.onLikeResult(newsLikeBean);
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
     * 加载评论列表，isLoading 为 true 时显示加载提示
     */
    public void loadComments(Map<String, ?> hashMap, Map<String, String> headerMap, boolean isLoading) {
        // CommentModel passes hashMap through ParamUtils.toStrings, so its values are typed
        // loosely here and adapted before sending.
        if (isAttached()) {
            // No onErrorCode override here, and failures go to onCommentError instead of
            // showMessage.
            commentModel.fetchComments(hashMap, headerMap, new ApiObserver<List<AllCommentListBean>>() {
                @Override
                public void onSuccess(List<AllCommentListBean> allCommentListBeans) {
                    hideLoading();
                    mView.onCommentsLoaded(allCommentListBeans);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    mView.onCommentError(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    addRequest(handle);
                    // When isLoading is false no indicator is shown at start, yet onSuccess and
                    // onFailure still call hideLoading.
                    if (isLoading) showLoading();
                }
            });

        }
    }

    /**
     * 删除评论
     */
    public void deleteComment(String id, Map<String, String> headerMap) {
        // The parameter named headerMap is sent as the delete request's field map, the same
        // argument CommentPresenter calls map.
        if (isAttached()) {
            commentModel.deleteComment(id, headerMap, new ApiObserver<JsonObject>() {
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

    public void loadNewsDetail(String id, Map<String, String> headerMap) {
        if (isAttached()) {
            // Like loadComments, this observer has no onErrorCode override; failure text goes to
            // onArticleError.
            mModel.fetchNewsDetail(id, headerMap, new ApiObserver<NewsDetailBean>() {
                @Override
                public void onSuccess(NewsDetailBean newsDetailBean) {
                    hideLoading();
                    mView.showNewsDetail(newsDetailBean);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    mView.onArticleError(msg);
                }

                @Override
                public void onStart(Cancelable handle) {
                    // onStart only registers the handle, so no loading indicator is shown for the
                    // article, though success and failure still call hideLoading.
                    addRequest(handle);
                }
            });

        }
    }
    /**
     * 发布评论
     */
    public void publishComment(String id, Map<String, String> map) {
        // A new comment reports onCommentSuccess, while replyComment below, using the same model
        // call, reports onPublishSuccess; keep the two callbacks apart when changing either.
        if (isAttached()) {
            commentModel.publishComment(id, map, new ApiObserver<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    hideLoading();
                    mView.onCommentSuccess();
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
    public void replyComment(String id, Map<String, String> headerMap) {
        if (isAttached()) {
            // headerMap is passed as publishComment's map argument, the same field map that
            // publishComment above receives as map.
            commentModel.publishComment(id, headerMap, new ApiObserver<JsonObject>() {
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

    public void followNews(String newsId, Map<String, String> headerMap) {
        if (isAttached()) {
            // 分享成功后上报分享
            mModel.followNews(newsId, headerMap, new ApiObserver<JsonObject>() {
                @Override
                public void onSuccess(JsonObject json) {
                    hideLoading();
                    mView.onShareSuccess();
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

    public void loadSubscribe(Map<String, String> map, Map<String, String> headerMap) {
        if (isAttached()) {
            mModel.fetchSubscribe(map, headerMap, new ApiObserver<SubscribeBean>() {
                @Override
                public void onSuccess(SubscribeBean subscribeBean) {
                    hideLoading();
                    // The subscription result is handed to onSubscribeResult as the raw
                    // SubscribeBean.
                    mView.onSubscribeResult(subscribeBean);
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
     * Only the two extra models are cleared here; mModel is left to super.detach. Any request
     * method called afterwards would throw on a null model unless isAttached() is false by then.
     */
    @Override
    public void detach() {
        super.detach();
        newsModel = null;
        commentModel = null;
    }
}
