package g3;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.nch.bean.NchMainNewsListBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import io.reactivex.disposables.Disposable;
import mvp.BaseModel;
import mvp.BasePresenter;
import net.ApiObserver;
import net.RxSchedulers;

/**
 * Presenter of NchMainNewsListFragment: the bloggers' news (getNchNewsList, h 0 all / 1 selected)
 * and the play record of a video row (getNewsRaw).
 */
public class NchMainNewsListPresenter extends BasePresenter<NchMainNewsListView, BaseModel> {

    public NchMainNewsListPresenter(NchMainNewsListView view) {
        attach(view, null);
    }

    public void loadNewsList(Map<String, String> params) {
        if (!isViewAttached()) return;
        ApiClient.getInstance().service.getNchNewsList(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<List<NchMainNewsListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(List<NchMainNewsListBean> list) {
                        view.onNewsListLoaded(list);
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onLoadFailed(msg);
                    }
                });
    }

    public void submitVideoPlay(Map<String, String> params) {
        if (!isViewAttached()) return;
        ApiClient.getInstance().service.getNewsRaw(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(new ApiObserver<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscription(d);
                    }

                    @Override
                    public void onSuccess(JsonObject data) {
                        view.onSubmitSuccess();
                    }

                    @Override
                    public void onFailure(String msg) {
                        view.onSubmitError(msg);
                    }
                });
    }
}
