package c3;

import com.torvelio.hongmen.ui.main.bean.WelcomeBean;

import app.api.ApiClient;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.ApiObserver;
import net.RxSchedulers;
import rx.Cancelable;

/**
 * Loads the starting advert (getWelcome). An answer without data counts as an error.
 */
public class WelcomePresenter extends BasePresenter<WelcomeView, BaseModel> {

    public WelcomePresenter(WelcomeView view) {
        attach(view, null);
    }

    public void getWelcomeData() {
        ApiClient.getInstance().service.getWelcome().compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<WelcomeBean>() {
                    @Override
                    public void onStart(Cancelable request) {
                        addRequest(request);
                    }

                    @Override
                    public void onSuccess(WelcomeBean data) {
                        if (data == null) {
                            view.onError("");
                        } else {
                            view.onWelcomeLoaded(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        view.onError(msg);
                    }
                });
    }
}
