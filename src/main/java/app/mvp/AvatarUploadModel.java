/*
 * Sends a prepared multipart body to the API service's joinNch call through the ApiClient2
 * singleton, composing RxSchedulers.applySchedulers() before subscribing the caller's observer.
 */
package app.mvp;

import app.api.ApiClient2;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.google.gson.JsonObject;

import okhttp3.MultipartBody;

public class AvatarUploadModel extends BaseModel {
    public void uploadAvatarParts(MultipartBody requestBody, ApiObserver<JsonObject> observer) {
        ApiClient2.getInstance().apiService.joinNch(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
