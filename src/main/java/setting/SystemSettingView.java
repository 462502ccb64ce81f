package setting;

import com.torvelio.hongmen.ui.main.bean.UpdateBean;

import mvp.BaseView;

/**
 * View of SystemSettingPresenter. MainActivity takes the start-up update check (onRequestStart,
 * onUpdateResult, onRequestFailed, onError, onRequestComplete); SystemSettingActivity the version
 * row, account cancel and WeChat binding (showUpdate, onLogoutSuccess, onBindSuccess,
 * onRequestError, showMessage). Each screen overrides only its own.
 */
public interface SystemSettingView extends BaseView {

    default void onRequestStart() {
    }

    default void onRequestComplete() {
    }

    default void onUpdateResult(UpdateBean result) {
    }

    default void onRequestFailed(int retCode, String retMsg) {
    }

    default void onError(String msg) {
    }

    default void showUpdate(UpdateBean updateBean) {
    }

    default void onLogoutSuccess() {
    }

    default void onBindSuccess() {
    }

    default void onRequestError(int code, String msg) {
    }
}
