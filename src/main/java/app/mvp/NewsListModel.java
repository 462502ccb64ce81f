/*
 * Model behind NewsListPresenter. Its single method fetches a NewsListNewBean list through the
 * service's getMyLikes call, composes it with RxSchedulers.applySchedulers() and delivers it to
 * the given observer.
 */
package app.mvp;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

public class NewsListModel extends BaseModel {

    public void loadNewsList(Map<String, String> headers, Map<String, String> params, ApiObserver<List<NewsListNewBean>> observer) {
        ApiClient.getInstance().service.getMyLikes(headers, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
