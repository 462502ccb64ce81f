package g3;

import java.util.Map;

import app.api.ApiClient;
import app.mvp.SubscribeModel;
import mvp.BasePresenter;
import net.RxSchedulers;

/**
 * Presenter of NchRankingListFragment: the ranking (getNchRankingList) and following a blogger
 * from it (subscribeNch). Both take the query map first and the form {wid, token} second.
 */
public class NchRankingListPresenter extends BasePresenter<NchRankingListView, SubscribeModel> {

    public NchRankingListPresenter(NchRankingListView view) {
        attach(view, new SubscribeModel());
    }

    public void loadRankingList(Map<String, String> params, Map<String, String> form) {
        if (!isViewAttached()) return;
        ApiClient.getInstance().service.getNchRankingList(params, form)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer(view::onRankingLoaded, view::handleErrorCode, view::onLoadFailed));
    }

    public void subscribe(Map<String, String> params, Map<String, String> form) {
        if (!isViewAttached()) return;
        model.fetchSubscribeInfo(params, form, observer(view::showSubscribe, view::handleErrorCode, view::onSubscribeFailed));
    }
}
