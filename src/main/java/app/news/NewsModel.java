/*
 * Wraps three article requests: the detail fetch, the share report and the channel subscription.
 * Each makes one ApiClient service call, applies RxSchedulers.applySchedulers() and subscribes the
 * caller's observer. NewsPresenter holds this class as its base mModel.
 */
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
        // The id and map go to getNewsDetail in that order; NewsPresenter passes its header map
        // here as the map.
        ApiClient.getInstance().service.getNewsDetail(id, map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    /**
     * 分享成功后上报，followId 为新闻id
     */
    public void followNews(String followId, Map<String, String> map, ApiObserver<JsonObject> observer) {
        // Although the method is named followNews, it calls the shareNews service with the news id
        // and map.
        ApiClient.getInstance().service.shareNews(followId, map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void fetchSubscribe(Map<String, String> map, Map<String, String> headerMap, ApiObserver<SubscribeBean> observer) {
        // The query map (nch id) comes first and the header map second, the same order
        // subscribeNch receives them.
        ApiClient.getInstance().service.subscribeNch(map, headerMap)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
}
