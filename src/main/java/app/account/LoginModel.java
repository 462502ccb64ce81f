/*
 * Issues the account requests: each method takes a parameter map, calls one endpoint on
 * ApiClient's service, applies RxSchedulers' shared transformer and subscribes the caller's
 * observer. The map is passed through unchanged, so the caller builds every field the endpoint
 * needs. Nothing is stored here; results and errors reach only the observer.
 */
package app.account;

import app.api.ApiClient;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.LoginRegister.LoginBean;
import com.torvelio.hongmen.ui.LoginRegister.mvp.LoginBeanWXBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

import java.util.Map;

public class LoginModel extends BaseModel {
    /** 注册 */
    public void register(Map<String, String> params, ApiObserver<JsonObject> observer) {
        // Registration posts to the sendSecurityCode endpoint and returns the raw JsonObject,
        // leaving its parsing to whoever receives it.
        ApiClient.getInstance().service.sendSecurityCode(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /** 获取用户信息 */
    public void fetchUserInfo(Map<String, String> params, ApiObserver<UserInfoBean> observer) {
        ApiClient.getInstance().service.getUserInfo(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /** 登录 */
    public void login(Map<String, String> params, ApiObserver<LoginBean> observer) {
        ApiClient.getInstance().service.loginBySms(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /** 绑定账号 */
    public void bindAccount(Map<String, String> params,ApiObserver<JsonObject> observer) {
        // Binding goes through the bindWechat endpoint; LoginPresenter discards the JsonObject
        // reply and only signals success.
        ApiClient.getInstance().service.bindWechat(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /**
     * 微信登录
     */
    public void wxLogin(Map<String, String> params, ApiObserver<LoginBeanWXBean> observer) {
        ApiClient.getInstance().service.loginByWechat(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
