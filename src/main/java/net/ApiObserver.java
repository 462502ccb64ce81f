package net;

import com.yang.base.bean.BaseBean;

import exception.ApiException;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import rx.Cancelable;

/**
 * Observer of the server envelope {code, msg, data}. Hooks, all but onSuccess optional:
 * <ul>
 * <li>subscribe: onStart(Cancelable over the Disposable)</li>
 * <li>code 200: onSuccess(data)</li>
 * <li>any other code: onErrorCode(code), then onServerError(code, msg), which by default passes
 * msg to onFailure(msg), which by default passes it to onError(String)</li>
 * <li>no envelope (network, HTTP status, parse error): onError(ApiException), which by default
 * passes its message to onFailure(msg) and so on to onError(String)</li>
 * </ul>
 */
public abstract class ApiObserver<T> implements Observer<BaseBean<T>> {

    private static final int CODE_SUCCESS = 200;

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d::dispose);
    }

    @Override
    public void onNext(BaseBean<T> bean) {
        if (bean.getCode() == CODE_SUCCESS) {
            onSuccess(bean.getData());
        } else {
            onErrorCode(bean.getCode());
            onServerError(bean.getCode(), bean.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onError(e instanceof ApiException ? (ApiException) e : new ApiException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public void onStart(Cancelable request) {
    }

    public void onErrorCode(int code) {
    }

    public void onServerError(int code, String msg) {
        onFailure(msg);
    }

    public void onFailure(String msg) {
        onError(msg);
    }

    public void onError(ApiException e) {
        onFailure(e.getMessage());
    }

    public void onError(String msg) {
    }
}
