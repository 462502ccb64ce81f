/*
 * Starts the news-like and report-material requests through the shared ApiClient service, applies
 * the common RxSchedulers transformer, and subscribes the caller's observer, which receives the
 * result; neither method returns anything.
 */
package app.report;

import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

public class NewsReportModel extends BaseModel {

    /**
     * 获取新闻数据
     */
    public void fetchNewsLike(
            String businessId,
            Map<String, String> bodyMap,
            ApiObserver<NewsLikeBean> observer) {

        // businessId goes to likeNews as its own argument, separate from bodyMap.
        ApiClient.getInstance().service
                .likeNews(businessId, bodyMap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取报道材料列表
     */
    public void fetchReportMaterials(
            Map<String, String> headers,
            Map<String, String> bodyMap,
            ApiObserver<List<ReportMaterialBean>> observer) {

        // headers and bodyMap go to getReportMaterials as given; the presenter decides which view
        // callback gets the list.
        ApiClient.getInstance().service
                .getReportMaterials(headers, bodyMap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

}
