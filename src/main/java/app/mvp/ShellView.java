package app.mvp;

import mvp.BaseView;

/**
 * View of ShellPresenter (InApplyActivity); only the error callback.
 */
public interface ShellView extends BaseView {

    void showError(String msg);
}
