/*
 * Fetches one message's details by passing the message id and body map to the service's
 * getMessageDetail call, delivering a MyMessageDetailsBean to the observer.
 */
package app.mvp;

import app.api.ApiClient;
import net.ApiObserver;
import net.RxSchedulers;
import mvp.BaseModel;
import com.torvelio.hongmen.ui.mine.bean.MyMessageDetailsBean;

import java.util.Map;

public class MessageDetailModel extends BaseModel {

    public void fetchMessageDetail(String msgId, Map<String, String> body, ApiObserver<MyMessageDetailsBean> observer) {
        ApiClient.getInstance().service.getMessageDetail(msgId, body)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
