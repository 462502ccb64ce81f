/*
 * Callbacks VideoPresenter uses: list data and list failures, plus detail success and detail
 * failures.
 */
package app.video;

import com.torvelio.hongmen.ui.video.bean.VideoBean;
import mvp.BaseView;

import java.util.List;

public interface VideoView extends BaseView {

    void showVideos(List<VideoBean> data);

    void showError(String errorMsg);

    void onLoadFailed(String errorMsg);

    void showDetail();
}
