/*
 * Model for user requests. Each method sends params alone, with no headers, through one ApiClient
 * service call on RxSchedulers' schedulers and subscribes the caller's observer.
 */
package app.mvp;

import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

public class UserModel extends BaseModel {

    /**
     * Only the params map is sent; the response is typed as com.google.gson.JsonObject.
     */
    public void updateUserInfo(Map<String, String> params, ApiObserver<com.google.gson.JsonObject> observer) {
        // This goes through the service's connect call; the service's updateUserInfo call is used
        // by logout instead.
        ApiClient.getInstance().service.connect(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void loadUserInfo(Map<String, String> params, ApiObserver<UserInfoBean> observer) {
        // The reply is parsed straight into a UserInfoBean.
        ApiClient.getInstance().service.getUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void changePassword(Map<String, String> params, ApiObserver<com.google.gson.JsonObject> observer) {
        // changePassword posts through uploadWxInfo and gets a Gson JsonObject back.
        ApiClient.getInstance().service.uploadWxInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void logout(Map<String, String> params, ApiObserver<com.google.gson.JsonObject> observer) {
        // logout posts through the service's updateUserInfo call.
        ApiClient.getInstance().service.updateUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
