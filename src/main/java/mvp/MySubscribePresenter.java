package mvp;

import com.torvelio.hongmen.ui.mine.bean.MySubscribeBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;

import java.util.List;
import java.util.Map;

import app.mvp.SubscribeModel;
import io.reactivex.disposables.Disposable;
import net.ApiObserver;

/**
 * Presenter of MySubscribeActivity: the list of followed bloggers (getMySubscribes) and the
 * follow toggle (subscribeNch).
 */
public class MySubscribePresenter extends BasePresenter<MySubscribeView, SubscribeModel> {

    public MySubscribePresenter(MySubscribeView view) {
        attach(view, new SubscribeModel());
    }

    public void loadSubscribeList(Map<String, String> params, Map<String, String> headers) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchMySubscribes(params, headers, new ApiObserver<List<MySubscribeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(List<MySubscribeBean> list) {
                view.showSubscribeList(list);
            }

            @Override
            public void onErrorCode(int code) {
                view.onErrorCode(code);
            }

            @Override
            public void onFailure(String msg) {
                view.onLoadFailed(msg);
            }
        });
    }

    public void loadSubscribe(Map<String, String> params, Map<String, String> headers) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchSubscribeInfo(params, headers, new ApiObserver<SubscribeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onSuccess(SubscribeBean bean) {
                view.showSubscribe(bean);
            }

            @Override
            public void onErrorCode(int code) {
                view.onErrorCode(code);
            }

            @Override
            public void onFailure(String msg) {
                view.onSubmitError(msg);
            }
        });
    }
}
