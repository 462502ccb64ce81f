/*
 * Receives upload success and numeric error codes from AvatarUploadPresenter.
 */
package app.mvp;

import mvp.BaseView;

public interface AvatarUploadView extends BaseView {
    void showErrorCode(int code);

    void showUploadSuccess();
}
