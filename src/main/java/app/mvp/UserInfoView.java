/*
 * View contract for showing loaded user info, a saved result and server error codes.
 */
package app.mvp;

import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import mvp.BaseView;

public interface UserInfoView extends BaseView {

    void showUserInfo(UserInfoBean userInfoBean);

    void showUserInfoSaved(UserInfoBean userInfoBean);

    void onErrorCode(int errorCode);
}
