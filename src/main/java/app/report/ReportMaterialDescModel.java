/*
 * Wraps three report-material requests. The record list and the material description go through
 * the ApiClient service with header and body maps. The upload sends a key plus a multipart body
 * through the ApiClient2 service. Each request applies the shared RxSchedulers transformer and
 * passes its result only to the caller's observer.
 */
package app.report;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.report.bean.MaterialDescRecordBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialDesc;

import java.util.List;
import java.util.Map;

import app.api.ApiClient;
import app.api.ApiClient2;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;
import okhttp3.MultipartBody;

public class ReportMaterialDescModel extends BaseModel {

    /**
     * 获取材料描述列表
     */
    public void fetchMaterialDescRecords(
            Map<String, String> headers,
            Map<String, String> bodyMap,
            ApiObserver<List<MaterialDescRecordBean>> observer) {

        // The record list is fetched with getBookList, with headers and bodyMap passed on
        // unchanged.
        ApiClient.getInstance().service
                .getBookList(headers, bodyMap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 获取描述材料
     */
    public void fetchMaterialDesc(
            Map<String, String> headers,
            Map<String, String> bodyMap,
            ApiObserver<ReportMaterialDesc> observer) {

        ApiClient.getInstance().service
                .getReportMaterialDesc(headers, bodyMap)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 上传材料图片
     */
    public void uploadMaterial(String key, MultipartBody body,
                               ApiObserver<JsonObject> observer) {
        // The upload uses ApiClient2 rather than ApiClient, and key goes to submitBook as its own
        // argument, apart from the body.
        ApiClient2.getInstance().apiService
                .submitBook(key, body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
