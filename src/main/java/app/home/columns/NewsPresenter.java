package app.home.columns;

import java.util.Map;

import mvp.BasePresenter;

/**
 * Loads a column's news page, and the columns of pages that build their own label row.
 */
public class NewsPresenter extends BasePresenter<NewsView, ColumnModel> {

    public NewsPresenter(NewsView view) {
        attach(view, new ColumnModel());
    }

    public void fetchNews(Map<String, ?> params) {
        if (isAttached()) {
            mModel.fetchNews(params, observer(mView::showNews, mView::onError));
        }
    }

    public void fetchColumns(Map<String, String> params) {
        if (isAttached()) {
            mModel.fetchColumns(params, observer(mView::showColumns, mView::onError));
        }
    }
}
