/*
 * Receives message detail beans and numeric error codes from MessageDetailPresenter.
 */
package app.mvp;

import mvp.BaseView;
import com.torvelio.hongmen.ui.mine.bean.MyMessageDetailsBean;

public interface MessageDetailView extends BaseView {
    void showErrorCode(int code);

    void showMessageDetail(MyMessageDetailsBean bean);
}
