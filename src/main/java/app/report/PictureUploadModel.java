/*
 * Posts a prepared multipart body through the ApiClient2 service's publish call, applies the
 * shared RxSchedulers transformer, and reports the JSON reply to the given observer.
 */
package app.report;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import app.api.ApiClient2;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

public class PictureUploadModel extends BaseModel {

    /**
     * 上传图片
     */
    public void postPicture(MultipartBody body,
                            ApiObserver<JsonObject> observer) {
        ApiClient2.getInstance()
                .apiService
                .publish(body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
