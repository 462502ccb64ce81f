/*
 * Callbacks that ReplyPresenter drives: the loaded reply list, reply and delete success, and
 * numeric error codes.
 */
package app.news;

import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import mvp.BaseView;

import java.util.List;

/**
 * 描述：回复View
 */
public interface ReplyView extends BaseView{
    void showReplies(List<AllReplyListBean> list);
    void onReplySuccess();
    void showError(int errorCode);
    void onDeleteSuccess();
}
