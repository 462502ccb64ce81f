package mvp;

import androidx.core.util.Consumer;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import exception.ApiException;
import net.ApiObserver;
import rx.Cancelable;

/**
 * Base presenter. view/mView and model/mModel are the same objects under the names the presenters
 * use. Requests registered with addRequest are cancelled by dispose() and on detach().
 */
public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    protected V view;
    protected V mView;
    protected M model;
    protected M mModel;

    private final List<Cancelable> requests = new ArrayList<>();

    public void attach(V view, M model) {
        this.view = this.mView = view;
        this.model = this.mModel = model;
    }

    public void attachView(V view, M model) {
        attach(view, model);
    }

    public boolean isAttached() {
        return view != null;
    }

    public boolean isViewAttached() {
        return isAttached();
    }

    public void detach() {
        dispose();
        view = mView = null;
    }

    public void addRequest(Cancelable request) {
        requests.add(request);
    }

    public void addSubscription(Disposable subscription) {
        requests.add(subscription::dispose);
    }

    public void dispose() {
        for (Cancelable request : requests) {
            request.cancel();
        }
        requests.clear();
    }

    /**
     * An observer whose request dispose() cancels; while the view is attached it hands the data to
     * success, a server's error code to code (if given) and a failure's message to failure.
     */
    protected <T> ApiObserver<T> observer(Consumer<T> success, Consumer<Integer> code, Consumer<String> failure) {
        return new ApiObserver<T>() {
            @Override
            public void onStart(Cancelable request) {
                addRequest(request);
            }

            @Override
            public void onSuccess(T data) {
                if (isAttached()) success.accept(data);
            }

            @Override
            public void onErrorCode(int errorCode) {
                if (isAttached() && code != null) code.accept(errorCode);
            }

            @Override
            public void onFailure(String msg) {
                if (isAttached()) failure.accept(msg);
            }
        };
    }

    protected <T> ApiObserver<T> observer(Consumer<T> success, Consumer<String> failure) {
        return observer(success, null, failure);
    }

    public void handleError(ApiException e) {
        hideLoading();
        showError(e.getMessage());
    }

    public void showLoading() {
        if (isAttached()) view.showLoading();
    }

    public void hideLoading() {
        if (isAttached()) view.hideLoading();
    }

    public void showError(String message) {
        if (isAttached()) view.showError(message);
    }

    public void showErrorState() {
        if (isAttached()) view.showErrorState();
    }

    public void showMessage(String message) {
        if (isAttached()) view.showMessage(message);
    }
}
