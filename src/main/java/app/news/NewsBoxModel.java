/*
 * Issues the news-box fetch and the like request through ApiClient's service, switching schedulers
 * with RxSchedulers and subscribing the caller's observer. NewsPresenter holds an instance in its
 * newsModel field for loadNewsBox and likeNews.
 */
package app.news;

import com.torvelio.hongmen.ui.home.bean.NewsBoxBean;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

import java.util.Map;

/**
 * 描述：新闻
 */
public class NewsBoxModel extends BaseModel {

    public void fetchNewsBox(String id, Map<String, String> map, ApiObserver<NewsBoxBean> observer) {
        ApiClient.getInstance().service.getNewsBox(id, map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
    public void likeNews(String id, Map<String,String> map , ApiObserver<NewsLikeBean> observer){
        ApiClient.getInstance().service.likeNews(id,map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
}
