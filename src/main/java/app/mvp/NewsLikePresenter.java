/*
 * Drives the three NewsLikeModel requests for NewsLikeView: a like returns a NewsLikeBean for
 * showNewsLike, a vote ends in showVoteSuccess, and a report-material fetch hands its list to
 * showReportMaterials. Each request is skipped while the view is detached, registers its
 * Disposable and shows loading on subscribe, and hides loading on success or message error.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;

import java.util.List;
import java.util.Map;

public class NewsLikePresenter extends BasePresenter<NewsLikeView, NewsLikeModel> {
    public NewsLikePresenter(NewsLikeView view) {
        super.attach(view, new NewsLikeModel());
    }

    /**
     * The url string is passed to likeNews as given, along with the data map.
     */
    public void requestNewsLike(String url, Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.fetchNewsLike(url, data, new ApiObserver<NewsLikeBean>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(NewsLikeBean bean) {
                hideLoading();
                view.showNewsLike(bean);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                // Like and vote failures go to the base showError; report-material failures use
                // view.showLoadError instead.
                showError(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }

        });
    }

    /**
     * data and params reach getMyReportMaterials in that order as its two map arguments.
     */
    public void requestReportMaterials(Map<String, String> data, Map<String, String> params) {
        if (!isViewAttached()) {
            return;
        }

        model.fetchReportMaterials(data, params, new ApiObserver<List<ReportMaterialBean>>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(List<ReportMaterialBean> list) {
                hideLoading();
                view.showReportMaterials(list);
            }

            @Override
            public void onError(String e) {
                hideLoading();
                view.showLoadError(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }
        });
    }

    /**
     * The vote map is sent through the service's deleteMyReportMaterial call, and the JSON reply
     * is not passed to the view when showVoteSuccess runs.
     */
    public void requestNewsVote(Map<String, String> data) {
        if (!isViewAttached()) {
            return;
        }

        model.submitNewsVote(data, new ApiObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(JsonObject json) {
                hideLoading();
                view.showVoteSuccess();
            }

            @Override
            public void onError(String e) {
                hideLoading();
                showError(e);
            }

            @Override
            public void onErrorCode(int code) {
                // All three requests send numeric codes to the same view.showErrorCode.
                view.showErrorCode(code);
            }

        });
    }
}
