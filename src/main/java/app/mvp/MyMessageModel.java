/*
 * Message data layer: submitMessageAction posts a map to the service's deleteMessage call, and
 * fetchMyMessages passes two maps to getMyMessages and yields a list of MyMessageBean. Both
 * compose RxSchedulers.applySchedulers() before subscribing the observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.mine.bean.MyMessageBean;

import java.util.List;
import java.util.Map;

public class MyMessageModel extends BaseModel {

    public void submitMessageAction(Map<String, String> data, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.deleteMessage(data)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void fetchMyMessages(Map<String, String> data, Map<String, String> params, ApiObserver<List<MyMessageBean>> observer) {
        ApiClient.getInstance().service.getMyMessages(data, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
