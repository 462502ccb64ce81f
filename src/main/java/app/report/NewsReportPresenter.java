/*
 * Connects NewsReportView to NewsReportModel. Each load method checks that the view is attached,
 * starts the model request, and routes the observer callbacks to view methods. Success and failure
 * hide loading first, while an ApiException goes to the base class's handleError and
 * showErrorState. The two material loads send the same request and differ only in which view
 * callbacks receive the list and the failure message.
 */
package app.report;

import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;

import java.util.List;
import java.util.Map;

import exception.ApiException;
import mvp.BasePresenter;
import net.ApiObserver;

public class NewsReportPresenter extends BasePresenter<NewsReportView, NewsReportModel> {

    public NewsReportPresenter(NewsReportView view) {
        // The view and a new model are attached at construction, so the presenter can be used at
        // once and holds its own model.
        super.attachView(view, new NewsReportModel());
    }

    /**
     * 加载新闻数据
     */
    public void loadNewsLike(String businessId, Map<String, String> bodyMap) {
        // A detached view makes the call a no-op: no request is sent and no callback runs.
        if (!isViewAttached()) {
            return;
        }
        model.fetchNewsLike(businessId, bodyMap, new ApiObserver<NewsLikeBean>() {
            @Override
            public void onSuccess(NewsLikeBean list) {
                hideLoading();
                view.showNewsLike(list);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                // A like failure goes to the base showError, not to a view-specific method.
                showError(message);
            }

            @Override
            public void onError(ApiException e) {
                handleError(e);
                showErrorState();
            }

            // The error code is forwarded to the view.
            @Override
            public void onErrorCode(int progress) {
                view.showNewsLikeProgress(progress);
            }

        });
    }

    /**
     * 加载报道材料列表
     */
    public void loadReportMaterials(Map<String, String> headers, Map<String, String> bodyMap) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchReportMaterials(headers, bodyMap, new ApiObserver<List<ReportMaterialBean>>() {
            @Override
            public void onSuccess(List<ReportMaterialBean> list) {
                hideLoading();
                view.showReportMaterials(list);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                view.showReportError(message);
            }

            @Override
            public void onError(ApiException e) {
                handleError(e);
                showErrorState();
            }
        });
    }
    /**
     * Sends the same request as loadReportMaterials; the list goes to showReportMaterialsPage and
     * a failure message to showNewsError.
     */
    public void loadReportMaterialsForPage(Map<String, String> headers, Map<String, String> bodyMap) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchReportMaterials(headers, bodyMap, new ApiObserver<List<ReportMaterialBean>>() {
            @Override
            public void onSuccess(List<ReportMaterialBean> list) {
                hideLoading();
                view.showReportMaterialsPage(list);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                view.showNewsError(message);
            }

            @Override
            public void onError(ApiException e) {
                handleError(e);
                showErrorState();
            }
        });
    }

}
