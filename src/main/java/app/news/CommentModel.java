/*
 * Wraps the comment endpoints. Each method makes one ApiClient service call, applies
 * RxSchedulers.applySchedulers() and subscribes the caller's observer, so results arrive only
 * through that observer. New comments and replies share publishComment, and deletion goes through
 * deleteComment.
 */
package app.news;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;
import params.ParamUtils;

import java.util.List;
import java.util.Map;

public class CommentModel extends BaseModel {

    /**
     * 获取评论
     */
    public void fetchComments(Map<String, ?> hashMap, Map<String, String> headerMap, ApiObserver<List<AllCommentListBean>> observer) {
        // The Map<String, ?> query goes through ParamUtils.toStrings before the service call; the
        // header map passes through unchanged.
        ApiClient.getInstance().service.getAllComments(ParamUtils.toStrings(hashMap), headerMap)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
    /**
     * 发布评论（map 带 pid 时为回复）
     */
    public void publishComment(String id,Map<String,String> map,ApiObserver<JsonObject> observer){
        // New comments and replies both post through updateBook with the same id and field map, so
        // one endpoint serves both.
        ApiClient.getInstance().service.updateBook(id,map)
                 .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
    /**
     * 删除评论
     */
    public void deleteComment(String id, Map<String,String> map,ApiObserver<JsonObject> observer){
        // The id and map reach deleteBook in that order; the JSON reply is handed to the observer
        // untouched.
        ApiClient.getInstance().service.deleteBook(id,map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    /**
     * 获取回复
     */

    public void fetchReplies(Map<String, ?> headerMap, Map<String, String> hashMap, ApiObserver<List<AllReplyListBean>> observerObservable) {
        // ReplyPresenter passes its query map first and its header map second; they reach
        // getReplyList in that order.
        ApiClient.getInstance().service.getReplyList(ParamUtils.toStrings(headerMap), hashMap)
                .compose(RxSchedulers.applySchedulers()).subscribe(observerObservable);
    }
}
