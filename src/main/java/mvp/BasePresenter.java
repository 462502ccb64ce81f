package mvp;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import exception.ApiException;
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
