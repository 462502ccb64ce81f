/*
 * Issues the video requests: each method passes the caller's map to one ApiClient endpoint,
 * applies RxSchedulers' transformer and subscribes the observer. The detail request uses
 * getNewsRaw and yields a raw JsonObject.
 */
package app.video;

import app.api.ApiClient;
import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.video.bean.VideoBean;
import mvp.BaseModel;
import net.ApiObserver;
import net.RxSchedulers;

import java.util.List;
import java.util.Map;

public class VideoModel extends BaseModel {
    /** 获取视频列表 */
    public void fetchVideoList(Map<String, String> params, ApiObserver<List<VideoBean>> observer) {
        ApiClient.getInstance().service.getVideos(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    /** 获取视频详情 */
    public void fetchVideoDetail(Map<String, String> params, ApiObserver<JsonObject> observer) {
        ApiClient.getInstance().service.getNewsRaw(params)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }
}
