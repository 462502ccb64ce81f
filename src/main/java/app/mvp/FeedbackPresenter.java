/*
 * Forwards a feedback submission to FeedbackModel and turns the observer callbacks into view
 * updates, showing loading on subscribe and hiding it on success or message error.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.google.gson.JsonObject;

import java.util.Map;

public class FeedbackPresenter extends BasePresenter<FeedbackView, FeedbackModel> {

    public FeedbackPresenter(FeedbackView view) {
        super.attach(view, new FeedbackModel());
    }

    /**
     * The url parameter is passed through as the model's type argument; nothing is sent while the
     * view is detached.
     */
    public void requestFeedback(String url, Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.submitFeedback(url, data, new ApiObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(JsonObject json) {
                hideLoading();
                view.showSuccess();
            }

            @Override
            public void onError(String e) {
                hideLoading();
                // Message errors use the base presenter's showError rather than a view method.
                showError(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }

        });
    }
}
