/*
 * Presenter that forwards loadNewsList to NewsListModel only while a view is attached, then maps
 * the ApiObserver outcome. The list goes to showNewsList, a failure message to the presenter's
 * showError, an error code to the view, and an exception to handleError and then dispose.
 */
package app.mvp;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import net.ApiObserver;

public class NewsListPresenter extends BasePresenter<NewsListView, NewsListModel> {

    public NewsListPresenter(NewsListView view) {
        attach(view, new NewsListModel());
    }

    public void loadNewsList(Map<String, String> headers, Map<String, String> params) {
        if (isViewAttached()) {
            model.loadNewsList(headers, params, new ApiObserver<List<NewsListNewBean>>() {

                @Override
                public void onErrorCode(int errorCode) {
                    // Unlike onSuccess and onFailure, this path does not call hideLoading.
                    view.onErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    handleError(e);
                    dispose();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    showError(msg);
                }

                @Override
                public void onSuccess(List<NewsListNewBean> listBean) {
                    hideLoading();
                    // The list is passed on as received, with no null or empty check.
                    view.showNewsList(listBean);
                }
            });
        }
    }
}
