/*
 * fetchMySubscribes passes two maps to the service's getMySubscribes call for a list of
 * MySubscribeBean, and fetchSubscribeInfo passes two maps to subscribeNch for one SubscribeBean.
 * Both forward their arguments unchanged in data, params order, compose
 * RxSchedulers.applySchedulers() and subscribe the caller's observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.torvelio.hongmen.ui.mine.bean.MySubscribeBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;

import java.util.List;
import java.util.Map;

public class SubscribeModel extends BaseModel {
    public void fetchMySubscribes(Map<String, String> data, Map<String, String> params, ApiObserver<List<MySubscribeBean>> observer) {
        ApiClient.getInstance().service.getMySubscribes(data, params)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }

    public void fetchSubscribeInfo(Map<String, String> data, Map<String, String> params, ApiObserver<SubscribeBean> observer) {
        ApiClient.getInstance().service.subscribeNch(data, params)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
}
