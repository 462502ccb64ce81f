/*
 * Model that posts a prepared multipart body through ApiClient2's joinNch call, composed with
 * RxSchedulers.applySchedulers(); the other models use ApiClient instead.
 */
package app.mvp;

import app.api.ApiClient2;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;
import okhttp3.MultipartBody;

public class UploadModel extends BaseModel {

    public void uploadFile(MultipartBody multipartBody, ApiObserver<com.google.gson.JsonObject> observer) {
        ApiClient2.getInstance().apiService.joinNch(multipartBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
