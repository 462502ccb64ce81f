/*
 * Turns MySubscribeView actions into SubscribeModel calls. Each call gets an observer from
 * BasePresenter, so detach cancels pending requests and results that arrive without a view are
 * dropped.
 */
package mvp;

import java.util.Map;

import app.mvp.SubscribeModel;

/**
 * Presenter of MySubscribeActivity: the list of followed bloggers (getMySubscribes) and the
 * follow toggle (subscribeNch).
 */
public class MySubscribePresenter extends BasePresenter<MySubscribeView, SubscribeModel> {

    public MySubscribePresenter(MySubscribeView view) {
        attach(view, new SubscribeModel());
    }

    public void loadSubscribeList(Map<String, String> params, Map<String, String> headers) {
        // Without a view no request is made.
        if (!isViewAttached()) {
            return;
        }
        // List failures go to onLoadFailed and server error codes to onErrorCode.
        model.fetchMySubscribes(params, headers, observer(view::showSubscribeList, view::onErrorCode, view::onLoadFailed));
    }

    public void loadSubscribe(Map<String, String> params, Map<String, String> headers) {
        if (!isViewAttached()) {
            return;
        }
        // Toggle failures go to onSubmitError rather than onLoadFailed.
        model.fetchSubscribeInfo(params, headers, observer(view::showSubscribe, view::onErrorCode, view::onSubmitError));
    }
}
