/*
 * Data layer with three service calls: fetchNewsLike passes a url and map to likeNews for a
 * NewsLikeBean, submitNewsVote posts a map to deleteMyReportMaterial, and fetchReportMaterials
 * passes two maps to getMyReportMaterials for a list of ReportMaterialBean. Every call composes
 * RxSchedulers.applySchedulers() and subscribes the caller's observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;

import java.util.List;
import java.util.Map;

public class NewsLikeModel extends BaseModel {

    public void fetchNewsLike(String url, Map<String, String> data, ApiObserver<NewsLikeBean> observer) {
        ApiClient.getInstance().service.likeNews(url, data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void submitNewsVote(Map<String, String> data, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.deleteMyReportMaterial(data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void fetchReportMaterials(Map<String, String> data, Map<String, String> params, ApiObserver<List<ReportMaterialBean>> observer) {
        ApiClient.getInstance().service.getMyReportMaterials(data, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

}
