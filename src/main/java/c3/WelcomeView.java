package c3;

import com.torvelio.hongmen.ui.main.bean.WelcomeBean;

import mvp.BaseView;

/**
 * View of WelcomePresenter: the starting advert, or the error that sends the user on without it.
 */
public interface WelcomeView extends BaseView {

    void onWelcomeLoaded(WelcomeBean data);

    void onError(String msg);
}
