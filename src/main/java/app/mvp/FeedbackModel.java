/*
 * Submits feedback by passing the type string and form data to the service's updateBook call, then
 * delivers the JSON reply to the observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.google.gson.JsonObject;

import java.util.Map;

public class FeedbackModel extends BaseModel {

    public void submitFeedback(String type, Map<String, String> data, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.updateBook(type, data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
