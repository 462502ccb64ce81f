/*
 * Presenter for the mine main screen, backed by MineSettingsModel. loadNchMain and loadSubscribe
 * each check that a view is attached, start the model request and route its result through an
 * ApiObserver. Both map a success to a view callback after hideLoading, an onFailure message to
 * the presenter's own showError, and an exception to handleError followed by dispose.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;

import java.util.Map;

import mvp.BasePresenter;
import exception.ApiException;
import net.ApiObserver;

public class MineMainPresenter extends BasePresenter<MineMainView, MineSettingsModel> {

    public MineMainPresenter(MineMainView view) {
        // SettingsPresenter also uses MineSettingsModel, but each presenter creates its own
        // instance.
        attach(view, new MineSettingsModel());
    }

    public void loadNchMain(Map<String, String> headers, Map<String, String> params) {
        if (isViewAttached()) {
            model.loadNchMain(headers, params, new ApiObserver<NCHMainBean>() {
                @Override
                public void onErrorCode(int errorCode) {
                    // Error codes go straight to the view, and hideLoading is not called on this
                    // path.
                    view.onErrorCode(errorCode);
                }

                @Override
                public void onError(ApiException e) {
                    handleError(e);
                    dispose();
                }

                @Override
                public void onFailure(String msg) {
                    hideLoading();
                    // This calls the presenter's showError rather than a view method, so
                    // MineMainView declares no error-message callback of its own.
                    showError(msg);
                }

                @Override
                public void onSuccess(NCHMainBean nchMainBean) {
                    hideLoading();
                    view.showNchMain(nchMainBean);
                }
            });
        }
    }

    public void loadSubscribe(Map<String, String> headers, Map<String, String> params) {
        if (isViewAttached()) {
            model.loadSubscribe(headers, params, new ApiObserver<SubscribeBean>() {
                @Override
                public void onErrorCode(int errorCode) {
                    view.onErrorCode(errorCode);
                }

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
                public void onSuccess(SubscribeBean subscribeBean) {
                    hideLoading();
                    view.showSubscribe(subscribeBean);
                }
            });
        }
    }
}
