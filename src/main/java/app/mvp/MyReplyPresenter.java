/*
 * Runs the two MyReplyModel requests for MyReplyView, registering each Disposable and showing
 * loading on subscribe, then hiding it on success or message error. An action success only signals
 * showActionSuccess; a list fetch passes the list to showMyReplies.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.mine.bean.MyReplyBean;

import java.util.List;
import java.util.Map;

public class MyReplyPresenter extends BasePresenter<MyReplyView, MyReplyModel> {

    public MyReplyPresenter(MyReplyView view) {
        super.attach(view, new MyReplyModel());
    }

    /**
     * Returns without a request when the view is detached; the map goes to deleteMyBook unchanged.
     */
    public void requestReplyAction(Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.submitReplyAction(data, new ApiObserver<JsonObject>() {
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
                // Action failures use view.showMessage and list failures below use
                // view.showLoadError, so the view can tell them apart.
                view.showMessage(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }

        });
    }

    /**
     * data and params are forwarded in that order as the two map arguments of getMyReplies.
     */
    public void requestMyReplies(Map<String, String> data, Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }

        model.fetchMyReplies(data, params, new ApiObserver<List<MyReplyBean>>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(List<MyReplyBean> list) {
                hideLoading();
                view.showMyReplies(list);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                view.showLoadError(e);
            }

            @Override
            public void onErrorCode(int code) {
                // Codes from both requests reach the same view.showErrorCode.
                view.showErrorCode(code);
            }
        });
    }
}
