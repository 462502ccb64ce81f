package app.report;

import mvp.BaseView;

/**
 * Progress arrives unchanged from the upload observer's onProgress.
 */
public interface PictureUploadView extends BaseView {

    /**
     * 上传中
     *
     * @param progress 进度
     */
    void showUploadProgress(int progress);

    /**
     * 上传完成
     */
    void onUploadComplete();

}
