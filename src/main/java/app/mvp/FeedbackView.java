package app.mvp;

import app.base.BaseView;

/**
 * Receives submit success or a numeric error code.
 */
public interface FeedbackView extends BaseView {

    void showErrorCode(int code);

    void showSuccess();

}
