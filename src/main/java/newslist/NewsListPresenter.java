/*
 * Loads a column's news page through ColumnModel and posts a video play record straight to
 * ApiService, passing each outcome to a NewsListView callback. Both methods return without doing
 * anything when no view is attached.
 */
package newslist;

import java.util.Map;

import app.api.ApiClient;
import app.home.columns.ColumnModel;
import mvp.BasePresenter;
import net.RxSchedulers;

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
        mModel.fetchNews(params, observer(mView::onNewsListLoaded, mView::onLoadFailed));
    }

    public void recordVideoPlay(Map<String, String> params) {
        if (!isAttached()) return;
        // The response body is ignored; only success or failure reaches the view.
        ApiClient.getInstance().service.getNewsRaw(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer(data -> mView.onRequestSuccess(), mView::onRequestFailed));
    }
}
