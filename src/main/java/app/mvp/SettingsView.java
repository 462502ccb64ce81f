/*
 * Callbacks SettingsPresenter drives: the NCHMainBean result and submit success or error.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;

import mvp.BaseView;

public interface SettingsView extends BaseView {

    void showNchMain(NCHMainBean bean);

    void onSubmitSuccess();

    void onSubmitError(String msg);

}
