/*
 * Data layer for the news list: fetchNewsList passes two maps to the service's getMyNewsBox call
 * for a list of NewsListNewBean, and submitNewsAction posts a map to deleteNewsBox. Both compose
 * RxSchedulers.applySchedulers() before subscribing the caller's observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

public class NewsListModel2 extends BaseModel {
    public void fetchNewsList(Map<String, String> data, Map<String, String> params, ApiObserver<List<NewsListNewBean>> observer) {
        ApiClient.getInstance().service.getMyNewsBox(data, params)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void submitNewsAction(Map<String, String> data, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.deleteNewsBox(data)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
}
