/*
 * Builds a multipart form from string fields and image files, then uploads it through
 * PictureUploadModel and maps the observer callbacks to PictureUploadView. buildPictureBody only
 * builds the body; nothing is sent until uploadPictureFile is called with it.
 */
package app.report;

import com.google.gson.JsonObject;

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

public class PictureUploadPresenter extends BasePresenter<PictureUploadView, PictureUploadModel> {

    public PictureUploadPresenter(PictureUploadView view) {
        super.attachView(view, new PictureUploadModel());
    }

    public MultipartBody buildPictureBody(Map<String, String> headers, List<File> file1s, File file2) {
        LogUtils.logInfo(ParamUtils.mapToString(headers));
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        if (headers != null) {
            for (final String key : headers.keySet()) {
                // Each map entry becomes a plain form field, in the map's iteration order.
                builder.addFormDataPart(key, headers.get(key));
            }
        }
        if (file2 != null) {
            // file2 is sent under the part name "pic" and declared as image/jpeg, whatever its
            // real format.
            builder.addFormDataPart("pic",
                    file2.getName(),
                    RequestBody.create(MediaType.parse("image/jpeg"), file2)
            );
        }
        if (StringUtils.isNotEmpty(file1s)) {
            for (int i = 0; i < file1s.size(); i++) {
                // Part names are numbered from 0, so two files give imgfile0 and imgfile1.
                builder.addFormDataPart("imgfile" + i,
                        file1s.get(i).getName(),
                        RequestBody.create(MediaType.parse("image/jpeg"), file1s.get(i))
                );
            }
        }
        return builder.build();
    }


    /**
     * 上传图片
     */
    public void uploadPictureFile(MultipartBody multipart) {
        // With no attached view the body is not sent.
        if (!isViewAttached()) {
            return;
        }

        model.postPicture(multipart, new ApiObserver<JsonObject>() {
            @Override
            public void onSuccess(JsonObject data) {
                hideLoading();
                view.onUploadComplete();
            }

            @Override
            public void onFailure(String msg) {
                hideLoading();
                view.onUploadFailed(msg);
            }

            @Override
            public void onError(ApiException e) {
                // An ApiException calls handleError and showErrorState, with no view-specific
                // callback.
                handleError(e);
                showErrorState();
            }

            @Override
            public void onErrorCode(int progress) {
                view.showUploadProgress(progress);
            }
        });
    }
}
