package app.news;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.home.bean.ChannelManageBean;
import app.api.ApiClient;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

import java.util.Map;

/**
 * 描述：头条频道
 */
public class ChannelModel extends BaseModel {
    /**
     * 获取频道
     */
    public void fetchChannels(Map<String,String> map, ApiObserver<ChannelManageBean> observer){
        // Subscribing starts the request; the shared schedulers transform is composed in first,
        // and results reach only the observer.
        ApiClient.getInstance().service.getChannelManage(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
    /**
     * 编辑保存频道
     */
    public void updateChannels(Map<String,String> map, ApiObserver<JsonObject> observer){
        // The save result has no typed bean, so the observer is typed to JsonObject.
        ApiClient.getInstance().service.editColumn(map)
                .compose(RxSchedulers.applySchedulers()).subscribe(observer);
    }
}
