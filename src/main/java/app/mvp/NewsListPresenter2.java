/*
 * Runs the two NewsListModel2 requests for NewsListView2, registering each Disposable and showing
 * loading on subscribe, then hiding it on success or message error. A list fetch passes its list
 * to showNewsList; an action success only signals showActionSuccess.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

public class NewsListPresenter2 extends BasePresenter<NewsListView2, NewsListModel2> {
    public NewsListPresenter2(NewsListView2 view) {
        super.attach(view, new NewsListModel2());
    }

    /**
     * Returns without a request when the view is detached; data and params go to getMyNewsBox in
     * that order.
     */
    public void requestNewsList(Map<String, String> data, Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }

        model.fetchNewsList(data, params, new ApiObserver<List<NewsListNewBean>>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(List<NewsListNewBean> list) {
                hideLoading();
                view.showNewsList(list);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                // List failures use view.showErrorMessage, while action failures below use the
                // base showError.
                view.showErrorMessage(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }
        });
    }

    /**
     * The map is sent through deleteNewsBox; the JSON reply is not passed on to the view.
     */
    public void requestNewsAction(Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.submitNewsAction(data, new ApiObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(JsonObject json) {
                hideLoading();
                view.showActionSuccess();
            }

            @Override
            public void onError(String e) {
                hideLoading();
                showError(e);
            }

            @Override
            public void onErrorCode(int code) {
                // Codes from both requests reach the same view.showErrorCode.
                view.showErrorCode(code);
            }

        });
    }
}
