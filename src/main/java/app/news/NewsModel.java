package app.news;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

import java.util.Map;

/**
 * 描述：新闻
 */
public class NewsModel extends BaseModel {

    /**
     * 加载新闻详情
     */
    public void fetchNewsDetail(String id, Map<String, String> map, ApiObserver<NewsDetailBean> observer) {
        // NewsPresenter calls this without showing loading first.
        ApiClient.getInstance().service.getNewsDetail(id, map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void followNews(String followId, Map<String, String> map, ApiObserver<JsonObject> observer) {
        // NewsPresenter passes a user id as followId; the value is forwarded unchanged.
        ApiClient.getInstance().service.followNews(followId, map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void fetchSubscribe(Map<String, String> map, Map<String, String> headerMap, ApiObserver<SubscribeBean> observer) {
        // The query map comes first and the header map second, the same order getSubscribe
        // receives them.
        ApiClient.getInstance().service.getSubscribe(map, headerMap)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
}
