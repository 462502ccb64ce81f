package mvp;

import com.torvelio.hongmen.ui.main.bean.UserInfoBean;

import java.util.Map;

import app.mvp.UserInfoView;
import app.mvp.UserModel;
import io.reactivex.disposables.Disposable;
import net.ApiObserver;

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
            model.loadUserInfo(params, new UserInfoObserver() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    view.showUserInfo(data);
                }
            });
        }
    }

    public void submitApply(Map<String, String> params) {
        if (isViewAttached()) {
            model.loadUserInfo(params, new UserInfoObserver() {
                @Override
                public void onSuccess(UserInfoBean data) {
                    view.showUserInfoSaved(data);
                }
            });
        }
    }

    private abstract class UserInfoObserver extends ApiObserver<UserInfoBean> {
        @Override
        public void onSubscribe(Disposable d) {
            addSubscription(d);
        }

        @Override
        public void onErrorCode(int code) {
            if (isViewAttached()) view.onErrorCode(code);
        }

        @Override
        public void onError(String msg) {
            showError(msg);
        }
    }
}
