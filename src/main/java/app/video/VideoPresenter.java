/*
 * Presenter for video screens: when a view is attached, each method asks VideoModel for data and
 * routes the observer's outcome to VideoView. The list request reports failures through
 * onLoadFailed and data through showVideos. The detail request reports failures through showError
 * and signals success with showDetail, dropping the JsonObject. ApiExceptions in both requests go
 * to handleError.
 */
package app.video;

import com.google.gson.JsonObject;
import com.torvelio.hongmen.ui.video.bean.VideoBean;
import exception.ApiException;
import mvp.BasePresenter;
import net.ApiObserver;

import java.util.List;
import java.util.Map;

public class VideoPresenter extends BasePresenter<VideoView, VideoModel> {

    public VideoPresenter(VideoView view) {
        super.attachView(view, new VideoModel());
    }

    /**
     * 获取视频列表
     */
    public void loadVideos(Map<String, String> params) {
        // No request is made unless a view is attached; there is no else branch, so nothing is
        // reported.
        if (isViewAttached()) {
            model.fetchVideoList(params, new ApiObserver<List<VideoBean>>() {
                @Override
                public void onError(ApiException e) {
                    // handleError runs before hideLoading here, the reverse of the order in the
                    // other callbacks.
                    handleError(e);
                    hideLoading();
                }

                @Override
                public void onFailure(String errorMsg) {
                    hideLoading();
                    view.onLoadFailed(errorMsg);
                }

                @Override
                public void onSuccess(List<VideoBean> data) {
                    hideLoading();
                    view.showVideos(data);
                }
            });
        }
    }

    /**
     * 获取视频详情
     */
    public void loadVideoDetail(Map<String, String> params) {
        if (isViewAttached()) {
            model.fetchVideoDetail(params, new ApiObserver<JsonObject>() {
                @Override
                public void onError(ApiException e) {
                    handleError(e);
                }

                @Override
                public void onFailure(String errorMsg) {
                    hideLoading();
                    view.showError(errorMsg);
                }

                @Override
                public void onSuccess(JsonObject data) {
                    hideLoading();
                    view.showDetail();
                }
            });
        }
    }
}
