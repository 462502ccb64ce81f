/*
 * Receives reply lists, action success, load-error text and numeric error codes from
 * MyReplyPresenter.
 */
package app.mvp;

import mvp.BaseView;
import com.torvelio.hongmen.ui.mine.bean.MyReplyBean;

import java.util.List;

public interface MyReplyView extends BaseView {

    void showErrorCode(int code);

    void showMyReplies(List<MyReplyBean> list);

    void showActionSuccess();

    void showLoadError(String msg);
}
