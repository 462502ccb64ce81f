package app.home.columns;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import net.ApiObserver;
import rx.Cancelable;

/**
 * Loads a column's news page, and the columns of pages that build their own label row.
 */
public class NewsPresenter extends BasePresenter<NewsView, ColumnModel> {

    public NewsPresenter(NewsView view) {
        attach(view, new ColumnModel());
    }

    public void fetchNews(Map<String, ?> params) {
        if (isAttached()) {
            mModel.fetchNews(params, new ApiObserver<List<NewsListNewBean>>() {
                @Override
                public void onStart(Cancelable request) {
                    addRequest(request);
                }

                @Override
                public void onSuccess(List<NewsListNewBean> news) {
                    if (isAttached()) mView.showNews(news);
                }

                @Override
                public void onFailure(String msg) {
                    if (isAttached()) mView.onError(msg);
                }
            });
        }
    }

    public void fetchColumns(Map<String, String> params) {
        if (isAttached()) {
            mModel.fetchColumns(params, new ApiObserver<List<ColumnBean>>() {
                @Override
                public void onStart(Cancelable request) {
                    addRequest(request);
                }

                @Override
                public void onSuccess(List<ColumnBean> columns) {
                    if (isAttached()) mView.showColumns(columns);
                }

                @Override
                public void onFailure(String msg) {
                    if (isAttached()) mView.onError(msg);
                }
            });
        }
    }
}
