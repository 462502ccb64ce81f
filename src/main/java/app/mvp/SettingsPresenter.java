/*
 * Presenter for the settings screen that reuses MineSettingsModel for loadNchMain and
 * submitSettings, each sent only while a view is attached. Neither observer overrides onErrorCode,
 * so error codes get ApiObserver's own handling and never reach SettingsView.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;

import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import net.ApiObserver;

public class SettingsPresenter extends BasePresenter<SettingsView, MineSettingsModel> {

    public SettingsPresenter(SettingsView view) {
        attach(view, new MineSettingsModel());
    }

    public void loadNchMain(Map<String, String> headers, Map<String, String> params) {
        if (isViewAttached()) {
            // This is the same request as MineMainPresenter.loadNchMain: the result reaches
            // showNchMain after hideLoading, and failures go to the presenter's showError.
            model.loadNchMain(headers, params, new ApiObserver<NCHMainBean>() {
                @Override
                public void onError(ApiException e) {
                    handleError(e);
                    dispose();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    showError(msg);
                }

                @Override
                public void onSuccess(NCHMainBean bean) {
                    hideLoading();
                    view.showNchMain(bean);
                }
            });
        }
    }

    public void submitSettings(Map<String, String> params) {
        if (isViewAttached()) {
            model.submitSettings(params, new ApiObserver<com.google.gson.JsonObject>() {
                @Override
                public void onError(ApiException e) {
                    handleError(e);
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    // Submit failures reach the view's onSubmitError, which is separate from the
                    // showError path used by loadNchMain.
                    view.onSubmitError(msg);
                }

                @Override
                public void onSuccess(com.google.gson.JsonObject bean) {
                    hideLoading();
                    // Only the fact of success is passed on; the JsonObject body is not read.
                    view.onSubmitSuccess();
                }
            });
        }
    }

}
