/*
 * Fetches a news item's details by passing advId and the data map to the service's getNewsDetail
 * call, delivering a NewsDetailBean to the observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;

import java.util.Map;

public class NewsDetailModel extends BaseModel {
    public void fetchNewsDetail(String advId, Map<String, String> data, ApiObserver<NewsDetailBean> observer) {
        ApiClient.getInstance().service.getNewsDetail(advId, data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
