/*
 * Callbacks UploadPresenter drives: upload success and server error codes.
 */
package app.mvp;

import mvp.BaseView;

public interface UploadView extends BaseView {

    void onUploadSuccess();

    void onErrorCode(int errorCode);
}
