/*
 * Two paths reach ApiService. requestSystemSetting subscribes its own ApiObserver, reports each
 * stage to the view and ends every outcome with onRequestComplete. checkVersion, logOff and
 * submitWechatInfo share request, which registers the call for cancelling, hides loading and hands
 * the data to the given callback. Both paths register their call through addRequest in onStart, so
 * BasePresenter can cancel a running request on detach.
 */
package setting;

import com.torvelio.hongmen.ui.main.bean.UpdateBean;
import com.yang.base.bean.BaseBean;

import java.util.HashMap;
import java.util.function.Consumer;

import app.api.ApiClient;
import app.api.ApiService;
import io.reactivex.Observable;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.ApiObserver;
import net.RxSchedulers;
import rx.Cancelable;

/**
 * Update check (checkUpdate), account cancel (cancel) and WeChat binding (bindWechat).
 * requestSystemSetting is MainActivity's check on start; checkVersion, logOff and submitWechatInfo
 * are SystemSettingActivity's rows.
 */
public class SystemSettingPresenter extends BasePresenter<SystemSettingView, BaseModel> {

    public SystemSettingPresenter(SystemSettingView view) {
        attach(view, null);
    }

    private static ApiService service() {
        return ApiClient.getInstance().service;
    }

    public void requestSystemSetting() {
        service().checkUpdate(new HashMap<>()).compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<UpdateBean>() {
                    @Override
                    public void onStart(Cancelable request) {
                        // Registered so the presenter can cancel this call when the view detaches.
                        addRequest(request);
                        view.onRequestStart();
                    }

                    @Override
                    public void onSuccess(UpdateBean data) {
                        view.onUpdateResult(data);
                        // onRequestComplete follows every outcome, so the view can end whatever
                        // onRequestStart began.
                        view.onRequestComplete();
                    }

                    @Override
                    public void onServerError(int code, String msg) {
                        view.onRequestFailed(code, msg);
                        view.onRequestComplete();
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError(msg);
                        view.onRequestComplete();
                    }
                });
    }

    public void checkVersion() {
        // Calls the same endpoint with the same empty map as requestSystemSetting; only the
        // callback differs, showUpdate here.
        request(service().checkUpdate(new HashMap<>()), data -> view.showUpdate(data));
    }

    /** The cancel request carries no wid/token (ApiService.cancel has no parameters). */
    public void logOff() {
        request(service().cancel(), data -> view.onLogoutSuccess());
    }

    public void submitWechatInfo(HashMap<String, String> params) {
        request(service().bindWechat(params), data -> view.onBindSuccess());
    }

    /** Server codes go to onRequestError (403 = session gone), every failure's message to showMessage. */
    private <T> void request(Observable<BaseBean<T>> call, Consumer<T> success) {
        // Every call goes through RxSchedulers, and its success data, of type T, reaches the
        // caller's Consumer only on onSuccess.
        call.compose(RxSchedulers.applySchedulers()).subscribe(new ApiObserver<T>() {
            @Override
            public void onStart(Cancelable request) {
                addRequest(request);
            }

            @Override
            public void onSuccess(T data) {
                hideLoading();
                success.accept(data);
            }

            @Override
            public void onServerError(int code, String msg) {
                view.onRequestError(code, msg);
                // After the view hears the code, the base ApiObserver handling also runs for it.
                super.onServerError(code, msg);
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                showMessage(msg);
            }
        });
    }
}
