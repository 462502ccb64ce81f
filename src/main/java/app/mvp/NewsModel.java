/*
 * Model behind NewsPresenter with two requests, each composed with RxSchedulers.applySchedulers()
 * and subscribed to the caller's ApiObserver.
 */
package app.mvp;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

public class NewsModel extends BaseModel {

    public void loadNews(Map<String, String> headers, Map<String, String> params, ApiObserver<List<NewsListNewBean>> observer) {
        // Loads the NewsListNewBean list through getMyLogs, sending both headers and params.
        ApiClient.getInstance().service.getMyLogs(headers, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void submitFeedback(Map<String, String> params, ApiObserver<com.google.gson.JsonObject> observer) {
        // Sends params alone to deleteLog; the reply comes back as a Gson JsonObject.
        ApiClient.getInstance().service.deleteLog(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
