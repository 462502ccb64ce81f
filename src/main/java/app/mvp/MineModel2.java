/*
 * Wraps three service calls: fetchMineInfo posts data to bindMobile, updateMineInfo posts data to
 * sendSecurityCode, and fetchMineStatus calls getFormHash with no arguments and yields a String.
 * Each composes RxSchedulers.applySchedulers() and subscribes the caller's observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.google.gson.JsonObject;

import java.util.Map;

public class MineModel2 extends BaseModel {
    public void fetchMineInfo(Map<String, String> data, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.bindMobile(data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void updateMineInfo(Map<String, String> data, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.sendSecurityCode(data)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    public void fetchMineStatus(ApiObserver<String> observer) {
        ApiClient.getInstance().service.getFormHash()
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
