/*
 * Model for the comment screens: each method starts one ApiClient service call, composes it with
 * RxSchedulers.applySchedulers() and subscribes the caller's ApiObserver to receive the outcome.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.MyCommentFBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

public class CommentModel extends BaseModel {

    public void submitComment(Map<String, String> params, ApiObserver<com.google.gson.JsonObject> observer) {
        // Sends only params, with no headers, through the service's deleteMyBook call; the reply
        // arrives as a Gson JsonObject.
        ApiClient.getInstance().service.deleteMyBook(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void loadComments(Map<String, String> headers, Map<String, String> params,
                             ApiObserver<List<MyCommentFBean>> observer) {
        ApiClient.getInstance().service.getMyComments(headers, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
