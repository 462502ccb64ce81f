package mvp;

import java.util.Map;

import app.mvp.UserInfoView;
import app.mvp.UserModel;

/**
 * Presenter of MineFragment. Both requests read the user info; requestUserInfo fills the header,
 * submitApply hands it to showUserInfoSaved, which routes by the nch status.
 */
public class MinePresenter extends BasePresenter<UserInfoView, UserModel> {

    public MinePresenter(UserInfoView view) {
        attach(view, new UserModel());
    }

    public void requestUserInfo(Map<String, String> params) {
        if (isViewAttached()) {
            model.loadUserInfo(params, observer(view::showUserInfo, view::onErrorCode, this::showError));
        }
    }

    public void submitApply(Map<String, String> params) {
        if (isViewAttached()) {
            model.loadUserInfo(params, observer(view::showUserInfoSaved, view::onErrorCode, this::showError));
        }
    }
}
