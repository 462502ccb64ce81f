package app.report;

import mvp.BaseView;

/**
 * Error codes arrive unchanged from the upload observer's onErrorCode.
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
