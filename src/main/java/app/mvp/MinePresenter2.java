/*
 * Drives the three MineModel2 requests and maps each result to a MineView2 method: requestMineInfo
 * ends in onSuccess, requestMineUpdate passes the JSON reply to showUpdateResult, and
 * requestMineStatus passes the returned string to showMineStatus. Every request is skipped while
 * the view is detached, shows loading on subscribe and hides it on success or message error.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.google.gson.JsonObject;

import java.util.Map;

public class MinePresenter2 extends BasePresenter<MineView2, MineModel2> {
    public MinePresenter2(MineView2 view) {
        super.attach(view, new MineModel2());
    }

    /**
     * Of the three requests, only this one overrides onErrorCode, forwarding codes to
     * view.showErrorCode.
     */
    public void requestMineInfo(Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.fetchMineInfo(data, new ApiObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                // Here showLoading runs before addSubscription, the reverse order of the other
                // presenters; both happen on subscribe.
                showLoading();
                addSubscription(subscription);
            }

            @Override
            public void onSuccess(JsonObject json) {
                hideLoading();
                view.onSuccess();
            }

            @Override
            public void onError(String e) {
                hideLoading();
                view.showMessage(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }
        });
    }

    public void requestMineUpdate(Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.updateMineInfo(data, new ApiObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                showLoading();
                addSubscription(subscription);
            }

            @Override
            public void onSuccess(JsonObject json) {
                hideLoading();
                // The raw JsonObject is handed to the view unparsed.
                view.showUpdateResult(json);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                view.showMessage(e);
            }

        });
    }

    public void requestMineStatus() {
        if (!isViewAttached()) {
            return;
        }

        model.fetchMineStatus(new ApiObserver<String>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                showLoading();
                addSubscription(subscription);
            }

            @Override
            public void onSuccess(String str) {
                hideLoading();
                // The string returned by getFormHash is what the view receives as the mine status.
                view.showMineStatus(str);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                view.showMessage(e);
            }

        });
    }

}
