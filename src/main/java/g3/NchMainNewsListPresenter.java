/*
 * Issues the two requests of the news list screen and passes each result to the attached view;
 * each call returns without making a request when no view is attached.
 */
package g3;

import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import mvp.BasePresenter;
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
                .subscribe(observer(view::onNewsListLoaded, view::onLoadFailed));
    }

    public void submitVideoPlay(Map<String, String> params) {
        if (!isViewAttached()) return;
        // Only success or failure reaches the view; the response data is dropped.
        ApiClient.getInstance().service.getNewsRaw(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer(data -> view.onSubmitSuccess(), view::onSubmitError));
    }
}
