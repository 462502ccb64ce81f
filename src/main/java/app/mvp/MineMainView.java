/*
 * Callbacks MineMainPresenter drives: the NCHMainBean and SubscribeBean results, plus server error
 * codes.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;
import com.torvelio.hongmen.ui.mine.bean.SubscribeBean;

import mvp.BaseView;

public interface MineMainView extends BaseView {

    void showNchMain(NCHMainBean obj);

    void showSubscribe(SubscribeBean obj);

    void onErrorCode(int errorCode);
}
