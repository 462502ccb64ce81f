package g3;

import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;
import com.torvelio.hongmen.ui.nch.bean.NchRankingListBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import io.reactivex.disposables.Disposable;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.ApiObserver;
import net.RxSchedulers;

/**
 * Presenter of NchRankingListFragment: the ranking (getNchRankingList) and following a blogger
 * from it (subscribeNch). Both take the query map first and the form {wid, token} second.
 */
public class NchRankingListPresenter extends BasePresenter<NchRankingListView, BaseModel> {

    public NchRankingListPresenter(NchRankingListView view) {
        attach(view, null);
    }

    public void loadRankingList(Map<String, String> params, Map<String, String> form) {
        if (!isViewAttached()) return;
        ApiClient.getInstance().service.getNchRankingList(params, form)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<List<NchRankingListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(List<NchRankingListBean> list) {
                        view.onRankingLoaded(list);
                    }

                    @Override
                    public void onErrorCode(int code) {
                        view.handleErrorCode(code);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onLoadFailed(msg);
                    }
                });
    }

    public void subscribe(Map<String, String> params, Map<String, String> form) {
        if (!isViewAttached()) return;
        ApiClient.getInstance().service.subscribeNch(params, form)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<SubscribeBean>() {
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
                        view.handleErrorCode(code);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onSubscribeFailed(msg);
                    }
                });
    }
}
