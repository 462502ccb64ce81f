package newslist;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.home.columns.ColumnModel;
import mvp.BasePresenter;
import net.ApiObserver;
import net.RxSchedulers;
import rx.Cancelable;

/**
 * Presenter of ui.home.NewsListFragment: a column's news page (getNewsPage) and the play record of a
 * video row (getNewsRaw).
 */
public class NewsListPresenter extends BasePresenter<NewsListView, ColumnModel> {

    public NewsListPresenter(NewsListView view) {
        attach(view, new ColumnModel());
    }

    public void getNewsList(Map<String, ?> params) {
        if (!isAttached()) return;
        mModel.fetchNews(params, new ApiObserver<List<NewsListNewBean>>() {
            @Override
            public void onStart(Cancelable request) {
                addRequest(request);
            }

            @Override
            public void onSuccess(List<NewsListNewBean> news) {
                if (isAttached()) mView.onNewsListLoaded(news);
            }

            @Override
            public void onFailure(String msg) {
                if (isAttached()) mView.onLoadFailed(msg);
            }
        });
    }

    public void recordVideoPlay(Map<String, String> params) {
        if (!isAttached()) return;
        ApiClient.getInstance().service.getNewsRaw(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<JsonObject>() {
                    @Override
                    public void onStart(Cancelable request) {
                        addRequest(request);
                    }

                    @Override
                    public void onSuccess(JsonObject data) {
                        if (isAttached()) mView.onRequestSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (isAttached()) mView.onRequestFailed(msg);
                    }
                });
    }
}
