/*
 * Reply data layer: submitReplyAction posts a map to the service's deleteMyBook call, and
 * fetchMyReplies passes two maps to getMyReplies and yields a list of MyReplyBean. Both compose
 * RxSchedulers.applySchedulers() before subscribing the observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.mine.bean.MyReplyBean;

import java.util.List;
import java.util.Map;

public class MyReplyModel extends BaseModel {

    public void submitReplyAction(Map<String, String> data, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.deleteMyBook(data)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void fetchMyReplies(Map<String, String> data, Map<String, String> params, ApiObserver<List<MyReplyBean>> observer) {
        ApiClient.getInstance().service.getMyReplies(data, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
