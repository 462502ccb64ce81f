/*
 * Runs the two MyMessageModel requests for MyMessageView, registering each Disposable and showing
 * loading on subscribe, then hiding it on success or message error. An action success only signals
 * showActionSuccess, while a list fetch passes the list to showMyMessages.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.mine.bean.MyMessageBean;

import java.util.List;
import java.util.Map;

public class MyMessagePresenter extends BasePresenter<MyMessageView, MyMessageModel> {

    public MyMessagePresenter(MyMessageView view) {
        super.attach(view, new MyMessageModel());
    }

    /**
     * Nothing is sent while the view is detached; the map goes to deleteMessage unchanged.
     */
    public void requestMessageAction(Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.submitMessageAction(data, new ApiObserver<JsonObject>() {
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
                // Action failures go to the base showError, while list failures below use the
                // view's showLoadError, so the view can treat them differently.
                showError(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }

        });
    }

    /**
     * data and params are forwarded in that order as the two map arguments of getMyMessages.
     */
    public void requestMyMessages(Map<String, String> data, Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }

        model.fetchMyMessages(data, params, new ApiObserver<List<MyMessageBean>>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(List<MyMessageBean> list) {
                hideLoading();
                view.showMyMessages(list);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                view.showLoadError(e);
            }

            @Override
            public void onErrorCode(int code) {
                // Numeric codes from either request reach the same view.showErrorCode.
                view.showErrorCode(code);
            }
        });
    }
}
