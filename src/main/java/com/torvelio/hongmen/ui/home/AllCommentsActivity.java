/*
 * Lists the comments of one news item in a paged RecyclerView and lets a logged-in user write,
 * reply to and delete comments. initView reads the NEWS_ID extra and sets up the list, and
 * loadComments asks CommentPresenter for pages of 10. The presenter reports back through the
 * CommentView callbacks, which fill or trim the shared comments list behind commentAdapter. Dialog
 * listeners read the remembered deletePosition or replyPosition when the user confirms. Every
 * successful change posts CommentChangeEvent, which the onCommentChangeEvent subscriber answers by
 * refreshing the whole list.
 */
package com.torvelio.hongmen.ui.home;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.adapter2.ItemAdapter;
import app.common.UserSession;
import app.dialog.InputDialog;
import app.layout.RecyclerHelper;
import app.recycler.CommonViewHolder;

import dialog.PromptDialog;

import bus.EventBusUtils;

import listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import annotation.ActivityFeature;
import annotation.LayoutId;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.CommentChangeEvent;
import event.PublishEvent;
import event.ShareChangeEvent;

import app.news.CommentPresenter;
import app.news.CommentView;

import util.StringUtils;

/**
 * 全部留言
 */
@ActivityFeature
@LayoutId(R.layout.act_all_comments)
public class AllCommentsActivity extends BaseActivity<CommentPresenter> implements CommentView {
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    private String newsId;
    private String userId;
    private List<AllCommentListBean> comments;
    private ItemAdapter<AllCommentListBean> commentAdapter;
    private PromptDialog deleteDialog;
    private InputDialog writeDialog, replyDialog;
    private int deletePosition, replyPosition;

    /**
     * One listener is shared by the child views of every row, and a logged-out user is sent to the
     * login screen before any action. A click on item_comment_head passes the login check but
     * matches no case, so it does nothing.
     */
    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {

        @Override
        public void onItemChildClick(View view, int position) {
            if (UserSession.isLoggedOut()) {
                openActivity(LoginActivity.class);
                return;
            }
            switch (view.getId()) {
                case R.id.item_comment_reply:
                    showReplyDialog(position);
                    break;
                case R.id.item_comment_delete:
                    showDeleteDialog(position);
                    break;
                case R.id.item_comment_reply_num:
                    Bundle args = CommentDetailActivity.newArguments(comments.get(position), newsId);
                    openActivityWithExtras(CommentDetailActivity.class, args);
                    break;
            }
        }
    };

    /**
     * initView reads this same NEWS_ID key, so the key used here and the one read there must stay
     * equal.
     */
    public static Bundle buildArguments(String newsId) {
        Bundle args = new Bundle();
        args.putString("NEWS_ID", newsId);
        return args;
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void initView() {
        initTitle("全部评论");

        Bundle extras = super.getIntent().getExtras();
        // If the extras are reported empty, the method returns before the adapter is built,
        // leaving comments and commentAdapter unset.
        if (isExtrasEmpty(extras)) return;
        newsId = extras.getString("NEWS_ID");
        // userId is captured only here and is used by every row to decide whether its delete
        // button shows, so a login change made after this point is not reflected.
        userId = UserSession.getUserId();

        initRefresh();

        initAdapter();
    }

    @Override
    public void loadData() {
        loadComments();
    }

    @Override
    public void showError(int code) {
        // Only code 403 is acted on: the session is cleared and the login screen is opened, and
        // every other code is ignored here.
        if (code == 403) {//未登录：退出重新登录
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void showCommentError(String msg) {
        showToast(msg);
        finishLoadFailure(commentAdapter.getItemCount());
    }

    @Override
    public void showComments(List<AllCommentListBean> list) {
        // A refresh replaces the list, while a load-more appends to it. For example, with 10 rows
        // shown, a load-more returning 7 leaves 17 rows, and the next load-more then sends loadnum
        // 17.
        if (isRefreshing()) comments.clear();
        comments.addAll(list);
        commentAdapter.notifyDataSetChanged();
        finishLoadSuccess(commentAdapter.getItemCount());
    }

    @Override
    public void onPublishSuccess() {
        showSuccessToast("发布成功");
        EventBusUtils.post(new CommentChangeEvent());
        EventBusUtils.post(new ShareChangeEvent());
    }

    @Override
    public void onReplySuccess() {
        showSuccessToast("发布成功");
        EventBusUtils.post(new CommentChangeEvent());
        EventBusUtils.post(new PublishEvent());
    }

    @Override
    public void onDeleteSuccess() {
        showSuccessToast("删除成功");
        // deletePosition is the row chosen when the dialog was last opened. The row is removed
        // locally at once, and the CommentChangeEvent posted below also starts a full refresh.
        comments.remove(deletePosition);
        commentAdapter.notifyDataSetChanged();
        finishLoadSuccess(commentAdapter.getItemCount());
        EventBusUtils.post(new CommentChangeEvent());
        EventBusUtils.post(new ShareChangeEvent());
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_all_comments_write:
                showWriteDialog();
                break;
        }
    }

    /**
     * Publishing, replying and deleting here all post this event, so each success ends in a reload
     * from offset 0.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentChangeEvent event) {
        startRefresh();
    }

    /**
     * loadnum is the offset of the first comment requested and tpp is the page size: a refresh
     * asks from 0, and a load-more asks from the number of rows already shown. Login fields are
     * added only when non-empty, so a logged-out user still receives the list.
     */
    private void loadComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "view");
        params.put("mod", "booklist");
        params.put("id", newsId);
        if (isRefreshing()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", commentAdapter.getItemCount());
        }
        params.put("tpp", 10);

        Map<String, String> loginParams = new HashMap<>();
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            loginParams.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            loginParams.put("token", UserSession.getToken());
        }
        getPresenter().loadComments(params, loginParams);
    }

    private void initAdapter() {
        comments = new ArrayList<>();
        commentAdapter = new ItemAdapter<AllCommentListBean>(activity, comments, R.layout.item_comment) {
            @Override
            public void bindItem(CommonViewHolder holder, AllCommentListBean bean, int position) {
                holder.setImageCropped(context, bean.getHeadimgurl(), R.id.item_comment_head)
                        .setTextById(R.id.item_comment_nickname, bean.getNickname())
                        .setTextById(R.id.item_comment_content, bean.getContent())
                        .setTextById(R.id.item_comment_time, bean.getRoughTime());

                holder.setOnItemClick(R.id.item_comment_head, position, itemClickListener);

                holder.setOnItemClick(R.id.item_comment_reply, position, itemClickListener);
                // The delete button is visible only where getDelVisible(userId) allows, and its
                // click still passes through the shared login check.
                holder.setVisibilityById(R.id.item_comment_delete, bean.getDelVisible(userId))
                        .setOnItemClick(R.id.item_comment_delete, position, itemClickListener);

                // The nested reply list and the reply-count label both use getLookReplyVisible, so
                // they show or hide together. A new reply adapter is built on every bind, so a
                // recycled row always shows the replies of its current bean.
                RecyclerView replyRv = (RecyclerView) holder.getView(R.id.item_comment_rv);
                replyRv.setVisibility(bean.getLookReplyVisible());
                setupReplyList(replyRv, bean.getHflist());

                holder.setVisibilityById(R.id.item_comment_reply_num, bean.getLookReplyVisible())
                        .setTextById(R.id.item_comment_reply_num, bean.getReplyText())
                        .setOnItemClick(R.id.item_comment_reply_num, position, itemClickListener);
            }
        };

        mPullRefreshView.setLayoutManager(RecyclerHelper.createLinearLayoutManager(activity));
        mPullRefreshView.setAdapter(commentAdapter);
    }

    /**
     * Each reply line shows the nickname followed by a full-width colon, then the reply text.
     */
    private void setupReplyList(RecyclerView recyclerView, List<AllReplyListBean> replyList) {
        ItemAdapter replyAdapter = new ItemAdapter<AllReplyListBean>(activity, replyList, R.layout.item_comment_reply) {

            @Override
            public void bindItem(CommonViewHolder holder, AllReplyListBean bean, int position) {
                holder.setTextById(R.id.item_comment_reply_name, String.format("%s：", bean.getNickname()))
                        .setTextById(R.id.item_comment_reply_content, bean.getContent());
            }
        };

        recyclerView.setLayoutManager(RecyclerHelper.createLinearLayoutManager(activity));
        recyclerView.setAdapter(replyAdapter);
        RecyclerHelper.configureRecyclerView(recyclerView);
    }

    /**
     * deletePosition is stored on every open, but the dialog and its listener are created only
     * once. The listener reads the field at confirm time, so it acts on the most recently chosen
     * row.
     */
    private void showDeleteDialog(int position) {
        deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = new PromptDialog(activity, "确定删除？");
            deleteDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onCancel() {

                }

                @Override
                public void onConfirm() {
                    // pid carries the id of the comment being deleted, while the news id is passed
                    // to the presenter separately.
                    String commentId = comments.get(deletePosition).getId();
                    HashMap<String, String> loginParams = new HashMap<>();
                    loginParams.put("wid", UserSession.getUserId());
                    loginParams.put("token", UserSession.getToken());
                    loginParams.put("pid", commentId);
                    getPresenter().deleteComment(newsId, loginParams);
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * The write dialog is created once and reused; each submitted text is sent as a new comment on
     * newsId, with no pid.
     */
    private void showWriteDialog() {
        if (writeDialog == null) {
            writeDialog = new InputDialog(activity);
            writeDialog.setConfirmText("发布");
            writeDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String text) {
                    HashMap<String, String> loginParams = new HashMap<>();
                    loginParams.put("wid", UserSession.getUserId());
                    loginParams.put("token", UserSession.getToken());
                    loginParams.put("content", text);
                    getPresenter().publishComment(newsId, loginParams);
                }
            });
        }
        writeDialog.show();
    }

    /**
     * This follows the same reuse pattern as delete: replyPosition picks the parent comment whose
     * id is sent as pid along with the reply text.
     */
    private void showReplyDialog(int position) {
        replyPosition = position;
        if (replyDialog == null) {
            replyDialog = new InputDialog(activity);
            replyDialog.setConfirmText("发布");
            replyDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String text) {
                    String commentId = comments.get(replyPosition).getId();
                    HashMap<String, String> loginParams = new HashMap<>();
                    loginParams.put("wid", UserSession.getUserId());
                    loginParams.put("token", UserSession.getToken());
                    loginParams.put("pid", commentId);
                    loginParams.put("content", text);
                    getPresenter().replyComment(newsId, loginParams);
                }
            });
        }
        replyDialog.show();
    }
}
