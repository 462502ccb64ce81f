/*
 * Drives ReportMaterialView. It builds multipart bodies from form fields and images, loads the
 * material record list and the material description, and uploads a body with a key. Each network
 * method returns at once when no view is attached. Otherwise it calls ReportMaterialDescModel and
 * routes success, failure, ApiException and, for the upload, error-code callbacks to the view or
 * to base-class handlers. Success and failure hide loading before notifying the view.
 */
package app.report;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.report.bean.MaterialDescRecordBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialDesc;

import java.io.File;
import java.util.List;
import java.util.Map;

import exception.ApiException;
import log.LogUtils;
import mvp.BasePresenter;
import net.ApiObserver;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import params.ParamUtils;
import util.StringUtils;

public class ReportMaterialPresenter extends BasePresenter<ReportMaterialView, ReportMaterialDescModel> {

    public ReportMaterialPresenter(ReportMaterialView view) {
        super.attachView(view, new ReportMaterialDescModel());
    }

    /**
     * Unlike buildPictureBody in PictureUploadPresenter, files here are named file0, file1 and so
     * on, with no separate single-picture part.
     */
    public MultipartBody buildMultipartBody(Map<String, String> bodyMap, List<File> file1s) {
        LogUtils.logInfo(ParamUtils.mapToString(bodyMap));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (bodyMap != null) {
            for (final String key : bodyMap.keySet()) {
                // Each entry of bodyMap becomes a text field; a null map adds no fields.
                builder.addFormDataPart(key, bodyMap.get(key));
            }
        }
        if (StringUtils.isNotEmpty(file1s)) {
            for (int i = 0; i < file1s.size(); i++) {
                // Every file is declared as image/jpeg whatever its extension, so three files give
                // the parts file0, file1 and file2.
                builder.addFormDataPart("file" + i,
                        file1s.get(i).getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file1s.get(i))
                );
            }
        }
        return builder.build();
    }
    public void loadMaterialDescRecords(Map<String, String> headers,Map<String, String> bodyMap) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchMaterialDescRecords(headers, bodyMap, new ApiObserver<List<MaterialDescRecordBean>>() {
            @Override
            public void onSuccess(List<MaterialDescRecordBean> list) {
                hideLoading();
                view.showMaterialDescRecords(list);
            }

            @Override
            public void onFailure(String message) {
                hideLoading();
                // A record-list failure goes to showMaterialError, while a description failure
                // below goes to the base showError.
                view.showMaterialError(message);
            }

            @Override
            public void onError(ApiException e) {
                handleError(e);
                showErrorState();
            }
        });
    }

    public void loadMaterialDesc(Map<String, String> headers,Map<String, String> bodyMap) {
        if (!isViewAttached()) {
            return;
        }
        model.fetchMaterialDesc(headers,bodyMap, new ApiObserver<ReportMaterialDesc>() {
            @Override
            public void onSuccess(ReportMaterialDesc data) {
                hideLoading();
                view.showMaterialDesc(data);
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                showError(msg);
            }

            @Override
            public void onError(ApiException e) {
                handleError(e);
                showErrorState();
            }
        });
    }

    /**
     * 上传材料文件
     */
    public void uploadMaterialFile(String key, MultipartBody multipart) {
        // Error codes reach showMaterialProgress unchanged.
        if (!isViewAttached()) {
            return;
        }

        // key travels to the model separately from the multipart body made by buildMultipartBody.
        model.uploadMaterial(key, multipart, new ApiObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                hideLoading();
                // Success ignores the returned JSON and only signals onUploadSuccess.
                view.onUploadSuccess();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                view.onUploadFailed(msg);
            }

            @Override
            public void onError(ApiException e) {
                handleError(e);
                showErrorState();
            }

            @Override
            public void onErrorCode(int progress) {
                view.showMaterialProgress(progress);
            }
        });
    }


}
