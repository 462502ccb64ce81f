/*
 * Presenter for a form upload. buildMultipartBody turns text fields and image files into a
 * multipart form, and uploadFiles sends that body through UploadModel while a view is attached.
 * The two steps are separate, so callers build the body first and then pass it on. Outcomes reach
 * UploadView after hideLoading, while an exception goes to handleError and then dispose.
 */
package app.mvp;

import java.io.File;
import java.util.List;
import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import json.JsonUtils;
import log.LogUtils;
import net.ApiObserver;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import util.StringUtils;

public class UploadPresenter extends BasePresenter<UploadView, UploadModel> {

    public UploadPresenter(UploadView view) {
        attach(view, new UploadModel());
    }

    /**
     * 构造包含文字、文件、图片数组的请求体
     *
     * @param params       文字内容
     * @param logoFile     文件内容
     * @param proImageList 证明链接图片
     * @param qtImageList  其他图片链接
     */
    public MultipartBody buildMultipartBody(Map<String, String> params, File logoFile,
                                            List<File> proImageList, List<File> qtImageList) {
        // Only the text fields are logged as JSON before building; the files are not logged.
        LogUtils.printJson(JsonUtils.toJson(params));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null params map simply leaves out the text parts; otherwise each entry becomes one
        // form field.
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }

        // 添加logo
        if (logoFile != null) {
            // Each file part is declared as image/jpeg and carries the file's own name.
            builder.addFormDataPart("logo", logoFile.getName(), RequestBody.create(MediaType.parse("image/jpeg"), logoFile));
        }

        // 添加图片证明数据
        if (StringUtils.isNotEmpty(proImageList)) {
            for (int i = 0; i < proImageList.size(); i++) {
                // Part names count from 1, so three proof images become prove1, prove2 and prove3.
                builder.addFormDataPart("prove" + (i + 1), proImageList.get(i).getName(), RequestBody.create(MediaType.parse("image/jpeg"), proImageList.get(i)));
            }
        }

        // 添加图片其他数据
        if (StringUtils.isNotEmpty(qtImageList)) {
            for (int i = 0; i < qtImageList.size(); i++) {
                // Numbering restarts at 1 with a different prefix, so two images give other1 and
                // other2 and never clash with the prove parts.
                builder.addFormDataPart("other" + (i + 1), qtImageList.get(i).getName(), RequestBody.create(MediaType.parse("image/jpeg"), qtImageList.get(i)));
            }
        }

        return builder.build();
    }

    public void uploadFiles(MultipartBody multipartBody) {
        if (isViewAttached()) {
            model.uploadFile(multipartBody, new ApiObserver<com.google.gson.JsonObject>() {
                @Override
                public void onErrorCode(int errorCode) {
                    view.onErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    handleError(e);
                    dispose();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    view.showError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject jsonObject) {
                    hideLoading();
                    view.onUploadSuccess();
                }
            });
        }
    }
}
