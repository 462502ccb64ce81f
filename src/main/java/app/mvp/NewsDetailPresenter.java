/*
 * Requests news details through NewsDetailModel and gives the bean to NewsDetailView, or the error
 * text to the base showError.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;

import java.util.Map;

public class NewsDetailPresenter extends BasePresenter<NewsDetailView, NewsDetailModel> {
    public NewsDetailPresenter(NewsDetailView view) {
        super.attach(view, new NewsDetailModel());
    }

    /**
     * Skipped while the view is detached; advId and data pass through unchanged.
     */
    public void requestNewsDetail(String advId, Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        // Only onSubscribe, onSuccess and onError are overridden, and NewsDetailView declares no
        // showErrorCode, so no numeric code is forwarded to the view.
        model.fetchNewsDetail(advId, data, new ApiObserver<NewsDetailBean>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
            }

            @Override
            public void onSuccess(NewsDetailBean bean) {
                hideLoading();
                view.showNewsDetail(bean);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                showError(e);
            }
        });
    }
}
