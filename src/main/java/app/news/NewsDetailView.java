/*
 * Callback contract for a news-detail presenter, with one method per outcome of the article,
 * comment, like, collect, share, subscribe, reply and delete requests.
 */
package app.news;

import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.NewsBoxBean;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;

import java.util.List;

/**
 * 描述：新闻详情View（详情回调 showNewsDetail 来自 app.mvp.NewsDetailView）
 */
public interface NewsDetailView extends app.mvp.NewsDetailView {
    void onArticleError(String msg);

    void onCommentsLoaded(List<AllCommentListBean> items);

    void onCommentError(String msg);

    void onLikeResult(NewsLikeBean item);

    void onCollectResult(NewsBoxBean item);

    void onShareSuccess();

    void onSubscribeResult(SubscribeBean item);

    /** 评论发布成功 */
    void onCommentSuccess();

    /** 回复发布成功 */
    void onPublishSuccess();

    void onDeleteSuccess();

    /**
     * Reports a failure as a numeric code, unlike the string-based onArticleError and
     * onCommentError.
     */
    void showError(int errorCode);
}
