/*
 * Loads the welcome data and forwards either it or an error to the view.
 */
package c3;

import app.api.ApiClient;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.RxSchedulers;

/**
 * Loads the starting advert (getWelcome). An answer without data counts as an error.
 */
public class WelcomePresenter extends BasePresenter<WelcomeView, BaseModel> {

    public WelcomePresenter(WelcomeView view) {
        // No model is passed; the request below calls the API client directly.
        attach(view, null);
    }

    /**
     * The lambda treats a null payload the same as a failure.
     */
    public void getWelcomeData() {
        ApiClient.getInstance().service.getWelcome().compose(RxSchedulers.applySchedulers())
                .subscribe(observer(data -> {
                    if (data == null) {
                        // An empty message means there was no data, not a server error text.
                        view.onError("");
                    } else {
                        view.onWelcomeLoaded(data);
                    }
                }, view::onError));
    }
}
