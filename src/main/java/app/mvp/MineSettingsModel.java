/*
 * Model used by both MineMainPresenter and SettingsPresenter; each method starts one ApiClient
 * service call on the schedulers from RxSchedulers.applySchedulers() and subscribes the caller's
 * observer.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;

import java.util.Map;

import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

public class MineSettingsModel extends BaseModel {

    public void loadNchMain(Map<String, String> headers, Map<String, String> params, ApiObserver<NCHMainBean> observer) {
        ApiClient.getInstance().service.getNchHome(headers, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void submitSettings(Map<String, String> params, ApiObserver<com.google.gson.JsonObject> observer) {
        // Sends only params, with no headers, through getNewsRaw and receives a raw Gson
        // JsonObject.
        ApiClient.getInstance().service.getNewsRaw(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void loadSubscribe(Map<String, String> headers, Map<String, String> params, ApiObserver<SubscribeBean> observer) {
        // Calls subscribeNch with both headers and params, and the reply is parsed as a
        // SubscribeBean.
        ApiClient.getInstance().service.subscribeNch(headers, params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
