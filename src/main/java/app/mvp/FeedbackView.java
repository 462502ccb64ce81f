/*
 * Receives feedback success and numeric error codes from FeedbackPresenter.
 */
package app.mvp;

import mvp.BaseView;

public interface FeedbackView extends BaseView {

    void showErrorCode(int code);

    void showSuccess();

}
