/*
 * Loads pages of the picture feed for a ViewPagerView. The constructor attaches the view with no
 * model. Each loadWelfareList call requests one page and hands back either its results or the
 * error message. Nothing reaches the view once it is detached.
 */
package viewpager;

import com.torvelio.hongmen.ui.effect.bean.WelfareBean;

import app.api.ApiClient;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.RxSchedulers;

/**
 * Presenter of ViewPagerFragment: pages of the demo picture feed (getWelfare, answered without the
 * app's envelope).
 */
public class ViewPagerPresenter extends BasePresenter<ViewPagerView, BaseModel> {

    public ViewPagerPresenter(ViewPagerView view) {
        attach(view, null);
    }

    public void loadWelfareList(String page, int pageSize) {
        if (!isAttached()) return;
        // pageSize is sent as text, so 20 becomes "20"; page is passed through unchanged.
        ApiClient.getInstance().service.getWelfare(page, String.valueOf(pageSize))
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new Observer<WelfareBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The request's Disposable goes to the base presenter through
                        // addSubscription.
                        addSubscription(d);
                    }

                    @Override
                    public void onNext(WelfareBean bean) {
                        // Checked again because the view may detach while the request is running.
                        if (isAttached()) view.showResults(bean.getResults());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // getMessage() can be null for throwables created without a message.
                        if (isAttached()) view.showError(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
