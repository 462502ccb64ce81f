/*
 * User-info view contract: loading toggles, a no-network notice, numeric error codes and the
 * UserInfoBean result.
 */
package app.mvp;

import mvp.BaseView;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

public interface UserInfoView2 extends BaseView {
    void showLoading();

    void hideLoading();

    void showNoNetwork();

    void showErrorCode(int code);

    void showUserInfo(UserInfoBean bean);
}
