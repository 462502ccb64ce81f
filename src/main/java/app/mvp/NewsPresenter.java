/*
 * Presenter linking NewsView to NewsModel with two requests, each sent only while a view is
 * attached. Results return through ApiObserver callbacks: exceptions go to handleError and then
 * dispose, error codes go straight to the view, and onSuccess and onFailure hide loading before
 * informing the view.
 */
package app.mvp;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import net.ApiObserver;

public class NewsPresenter extends BasePresenter<NewsView, NewsModel> {

    public NewsPresenter(NewsView view) {
        attach(view, new NewsModel());
    }

    public void loadNews(Map<String, String> headers, Map<String, String> params) {
        if (isViewAttached()) {
            model.loadNews(headers, params, new ApiObserver<List<NewsListNewBean>>() {
                @Override
                public void onErrorCode(int errorCode) {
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
                    // Load failures go to the view's showNewsError, while submitFeedback failures
                    // use the presenter's general showError.
                    view.showNewsError(msg);
                }

                @Override
                public void onSuccess(List<NewsListNewBean> beans) {
                    hideLoading();
                    view.showNews(beans);
                }
            });
        }
    }

    /**
     * Submits params through NewsModel.submitFeedback, and a success reaches the view as
     * onSubscribeSuccess.
     */
    public void submitFeedback(Map<String, String> params) {
        if (isViewAttached()) {
            model.submitFeedback(params, new ApiObserver<com.google.gson.JsonObject>() {
                @Override
                public void onErrorCode(int errorCode) {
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
                public void onSuccess(com.google.gson.JsonObject json) {
                    hideLoading();
                    // NewsView has no other success callback for this request, so a screen must
                    // implement onSubscribeSuccess to react to it.
                    view.onSubscribeSuccess();
                }
            });
        }
    }
}
