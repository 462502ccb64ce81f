/*
 * Callbacks CommentPresenter drives: submit success, the loaded comment list, its load error and
 * server error codes.
 */
package app.mvp;

import com.torvelio.hongmen.ui.mine.bean.MyCommentFBean;

import java.util.List;

import mvp.BaseView;

public interface CommentView extends BaseView {

    void onSubmitSuccess();

    void showComments(List<MyCommentFBean> comments);

    void showCommentsError(String msg);

    void onErrorCode(int errorCode);
}
