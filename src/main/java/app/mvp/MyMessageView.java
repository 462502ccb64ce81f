/*
 * Receives message lists, action success, load-error text and numeric error codes from
 * MyMessagePresenter.
 */
package app.mvp;

import mvp.BaseView;
import com.torvelio.hongmen.ui.mine.bean.MyMessageBean;

import java.util.List;

public interface MyMessageView extends BaseView {
    void showErrorCode(int code);

    void showMyMessages(List<MyMessageBean> list);

    void showLoadError(String msg);

    void showActionSuccess();
}
