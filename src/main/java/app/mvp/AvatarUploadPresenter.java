/*
 * Builds a multipart form from text fields and image files, then sends it through
 * AvatarUploadModel and reports progress and outcome to an AvatarUploadView. Callers build the
 * body with buildMultipartBody first and pass the result to requestUpload; the two steps share no
 * state.
 */
package app.mvp;

import io.reactivex.disposables.Disposable;
import net.ApiObserver;
import mvp.BasePresenter;
import json.JsonUtils;
import log.LogUtils;
import util.StringUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatarUploadPresenter extends BasePresenter<AvatarUploadView, AvatarUploadModel> {
    public AvatarUploadPresenter(AvatarUploadView view) {
        super.attach(view, new AvatarUploadModel());
    }

    /**
     * Text parts come first in the map's key order, then the headimg file, then the numbered prove
     * and other files; every file part is labeled image/jpeg whatever its real type.
     */
    public MultipartBody buildMultipartBody(Map<String, String> params, File headimg, List<File> prove, List<File> other) {
        LogUtils.log(JsonUtils.toJson(params));
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (String key : params.keySet()) {
                builder.addFormDataPart(key, params.get(key));
            }
        }
        if (headimg != null) {
            builder.addFormDataPart("headimg", headimg.getName(), RequestBody.create(MediaType.parse("image/jpeg"), headimg));
        }
        if (StringUtils.isNotEmpty(prove)) {
            // Part names are 1-based: a prove list of three files yields prove1, prove2 and
            // prove3, each carrying its own file name.
            for (int i = 0; i < prove.size(); i++) {
// 构建文件
                builder.addFormDataPart("prove" + (i + 1), prove.get(i).getName(), RequestBody.create(MediaType.parse("image/jpeg"), prove.get(i)));
            }
        }
        if (StringUtils.isNotEmpty(other)) {
            for (int i = 0; i < other.size(); i++) {
                builder.addFormDataPart("other" + (i + 1), other.get(i).getName(), RequestBody.create(MediaType.parse("image/jpeg"), other.get(i)));
            }
        }
        return builder.build();
    }

    public void requestUpload(MultipartBody requestBody) {
        // With no attached view the method returns before any request is made, so no callback can
        // run.
        if (!isViewAttached()) {
            return;
        }

        model.uploadAvatarParts(requestBody, new ApiObserver<JsonObject>() {
            @Override
            public void onSubscribe(Disposable subscription) {
                addSubscription(subscription);
                showLoading();
            }

            @Override
            public void onSuccess(JsonObject json) {
                hideLoading();
                view.showUploadSuccess();
            }

            @Override
            public void onError(String e) {
                hideLoading();
                view.showMessage(e);
            }

            @Override
            public void onErrorCode(int code) {
                view.showErrorCode(code);
            }
        });
    }
}
