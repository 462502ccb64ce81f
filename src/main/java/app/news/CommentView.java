/*
 * Callbacks that CommentPresenter drives: the loaded comments or their failure text, numeric error
 * codes, and delete, publish and reply success.
 */
package app.news;

import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import mvp.BaseView;

import java.util.List;

/**
 * 描述：v
 */
public interface CommentView extends BaseView{
    void showComments(List<AllCommentListBean> list);

    void showCommentError(String msg);

    void showError(int errorCode);

    void onDeleteSuccess();

    void onPublishSuccess();

    void onReplySuccess();

}
