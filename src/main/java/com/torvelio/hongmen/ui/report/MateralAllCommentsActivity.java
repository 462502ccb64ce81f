/*
 * Shows the full comment list for one reported item and lets a logged-in user write, reply to or
 * delete comments. initData reads the news id and the item's list position from the extras that
 * createArguments builds, then sets up the adapter. loadComments requests pages of 10 through
 * CommentPresenter, and results come back in showComments. Delete and publish successes post a
 * Flagged or FlaggedIndex event with the stored position. Which one is posted depends on whether
 * ReportMaterialListAcitivity is in AppManager's stack. A CommentChangeEvent starts a new refresh.
 */
package com.torvelio.hongmen.ui.report;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.UserSession;
import app.adapter2.ItemAdapter;
import annotation.ActivityFeature;
import annotation.LayoutId;
import bus.EventBusUtils;
import event.CommentChangeEvent;
import dialog.PromptDialog;
import app.state.Flagged;
import app.state.FlaggedIndex;
import app.recycler.CommonViewHolder;
import app.dialog.InputDialog;
import listener.OnItemChildClickListener;
import app.news.CommentPresenter;
import app.news.CommentView;
import app.layout.RecyclerHelper;
import manager.AppManager;
import util.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类 描 述：报料评论列表
 */
@ActivityFeature
@LayoutId(R.layout.act_all_comments)
public class MateralAllCommentsActivity extends BaseActivity<CommentPresenter> implements CommentView {

    /**
     * Despite its name this is the RecyclerView holding the comment rows; the adapter is attached
     * in initCommentAdapter.
     */
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    private String newsId;
    private String userId;

    private List<AllCommentListBean> comments;
    private ItemAdapter<AllCommentListBean> commentAdapter;

    private InputDialog writeDialog;

    private InputDialog replyDialog;
    /**
     * The reply dialog is created once and reused, so the clicked row is kept here and read when
     * the user confirms the input.
     */
    private int replyPosition;

    private PromptDialog deleteDialog;
    /**
     * Same pattern as replyPosition: set when the delete prompt opens, then read both in onConfirm
     * and again in onDeleteSuccess to remove the row locally.
     */
    private int deletePosition;
    /**
     * The position of the item in the list this screen was opened from; it is sent back unchanged
     * in the Flagged or FlaggedIndex events.
     */
    private int itemPosition;

    /**
     * The keys written here must match the ones initData reads, including the "itme_position"
     * spelling.
     */
    public static Bundle createArguments(String newsId, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("NEWS_ID", newsId);
        bundle.putInt("itme_position", position);
        return bundle;
    }

    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(this);
    }

    @Override
    public void initData() {
        setTitleText("全部评论");

        Bundle bundle = super.getIntent().getExtras();
        // Without extras the method returns before the session user and adapter are set up.
        if (isNull(bundle)) return;

        newsId = bundle.getString("NEWS_ID");
        itemPosition = bundle.getInt("itme_position");

        userId = UserSession.getUserId();
        initRefresh();
        initCommentAdapter();
    }

    @Override
    public void showError(int errorCode) {
        // A 403 code is handled as an expired login: the session is cleared and the login screen
        // opened. Other codes are ignored here.
        if (errorCode == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showMessage(String msg) {
        showErrorToast(msg);
    }

    private void initCommentAdapter() {
        comments = new ArrayList<>();
        commentAdapter = new ItemAdapter<AllCommentListBean>(mContext, comments, R.layout.item_comment) {
            @Override
            public void bindItem(CommonViewHolder holder, AllCommentListBean item, int position) {
                holder.setImageCropped(context, item.getHeadimgurl(), R.id.item_comment_head)
                        .setTextById(R.id.item_comment_nickname, item.getNickname())
                        .setTextById(R.id.item_comment_content, item.getContent())
                        .setTextById(R.id.item_comment_time, item.getRoughTime());

                holder.setOnItemClick(R.id.item_comment_head, position, itemClickListener);
                holder.setOnItemClick(R.id.item_comment_reply, position, itemClickListener);
                holder.setVisibilityById(R.id.item_comment_delete, item.getDelVisible(userId))
                        .setOnItemClick(R.id.item_comment_delete, position, itemClickListener);

                // Each comment row holds a nested list of reply previews taken from getHflist. Its
                // visibility and the reply-count label share getLookReplyVisible.
                RecyclerView rv = (RecyclerView) holder.getView(R.id.item_comment_rv);
                rv.setVisibility(item.getLookReplyVisible());
                initReplyList(rv, item.getHflist());
                holder.setVisibilityById(R.id.item_comment_reply_num, item.getLookReplyVisible())
                        .setTextById(R.id.item_comment_reply_num, item.getReplyText())
                        .setOnItemClick(R.id.item_comment_reply_num, position, itemClickListener);
            }
        };
        mPullRefreshView.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        mPullRefreshView.setAdapter(commentAdapter);
    }

    /**
     * A fresh adapter is built every time a row binds, so the nested list always shows the replies
     * of the comment now bound to that row.
     */
    private void initReplyList(RecyclerView rv, List<AllReplyListBean> replies) {
        ItemAdapter<AllReplyListBean> replyAdapter = new ItemAdapter<AllReplyListBean>(mContext, replies, R.layout.item_comment_reply) {
            @Override
            public void bindItem(CommonViewHolder holder, AllReplyListBean item, int position) {
                holder.setTextById(R.id.item_comment_reply_name, String.format("%s：", item.getNickname()))
                        .setTextById(R.id.item_comment_reply_content, item.getContent());
            }
        };
        rv.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        rv.setAdapter(replyAdapter);
        RecyclerHelper.configureRecyclerView(rv);
    }

    /**
     * The login check comes before the switch, so a logged-out user tapping any child, the avatar
     * included, is sent to login. A logged-in avatar tap matches no case and does nothing.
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
                // Opens the comment detail screen, passing the tapped comment as a Parcelable
                // together with newsId.
                case R.id.item_comment_reply_num:
                    //跳转到评论详情
                    Bundle extras = MeteralCommentDetailActivity.createArguments(comments.get(position), newsId);
                    openActivityWithBundle(MeteralCommentDetailActivity.class, extras);
                    break;
            }
        }
    };

    /**
     * The dialog and its listener are created on first use and reused afterwards. The user id and
     * token are read from the session when the text is sent, not when the dialog is built.
     */
    private void showWriteDialog() {
        if (writeDialog == null) {
            writeDialog = new InputDialog(mContext);
            writeDialog.setConfirmText("发布");
            writeDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String input) {
                    Map<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    params.put("content", input);
                    ((CommentPresenter) getPresenter()).publishComment(newsId, params);
                }
            });
        }
        writeDialog.show();
    }

    private void showReplyDialog(int position) {
        this.replyPosition = position;
        if (replyDialog == null) {
            replyDialog = new InputDialog(mContext);
            replyDialog.setConfirmText("发布");
            replyDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String input) {
                    // The comment id is looked up only at confirm time using replyPosition, so it
                    // matches the most recently tapped row.
                    String commentId = comments.get(replyPosition).getId();

                    Map<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    // "pid" carries the id of the comment being replied to.
                    params.put("pid", commentId);
                    params.put("content", input);
                    ((CommentPresenter) getPresenter())
                            .replyComment(newsId, params);
                }
            });
        }
        replyDialog.show();
    }

    /**
     * The prompt is shared by all rows; deletePosition decides which comment the confirm acts on.
     */
    private void showDeleteDialog(int position) {
        this.deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = new PromptDialog(mContext, "确定删除？");
            deleteDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    String commentId = comments.get(deletePosition).getId();
                    Map<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    // For a delete, "pid" carries the id of the comment to remove.
                    params.put("pid", commentId);
                    ((CommentPresenter) getPresenter())
                            .deleteComment(newsId, params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteDialog.show();
    }

    @Override
    public void loadData() {
        loadComments();
    }

    /**
     * The list is replaced on a refresh and appended for a later page.
     */
    @Override
    public void showComments(List<AllCommentListBean> comments) {
        // A refresh replaces the list; a later page appends. For example, a refresh returning 10
        // comments gives 10 rows, and the next page of 10 makes 20.
        if (isRefreshing()) this.comments.clear();
        this.comments.addAll(comments);
        commentAdapter.notifyDataSetChanged();
        // The new item count goes to the base class's load-success handling, which is given the
        // total rather than the page size.
        onLoadSuccess(commentAdapter.getItemCount());
    }

    @Override
    public void onDeleteSuccess() {
        showSuccessToast("删除成功");
        // The row is removed locally instead of being reloaded, so deletePosition must still point
        // at the deleted comment.
        comments.remove(deletePosition);
        commentAdapter.notifyDataSetChanged();
        onLoadSuccess(commentAdapter.getItemCount());
        // Sends a count-down flag for itemPosition. Flagged is chosen when
        // ReportMaterialListAcitivity is in the stack, FlaggedIndex otherwise.
        if(AppManager.getInstance().contains(ReportMaterialListAcitivity.class)) {
            EventBusUtils.post(new Flagged(itemPosition,false));
        }else {
            EventBusUtils.post(new FlaggedIndex(itemPosition,false));
        }
    }

    @Override
    public void onPublishSuccess() {
        showSuccessToast("发布成功");

        // Publishing posts the same event as a delete, counting up. A reply posts nothing.
        if(AppManager.getInstance().contains(ReportMaterialListAcitivity.class)) {
            EventBusUtils.post(new Flagged(itemPosition,true));
        }else {
            EventBusUtils.post(new FlaggedIndex(itemPosition,true));
        }
    }

    @Override
    public void onReplySuccess() {
        // A reply leaves the list as it is; only the toast is shown.
        showSuccessToast("发布成功");
    }

    @Override
    public void showCommentError(String message) {
        // Failure still reports the current item count so the base class can end its loading state
        // with what is already shown.
        showErrorToast(message);
        onLoadFailed(commentAdapter.getItemCount());
    }

    @OnClick
    public void onClick(View view) {
        // Only the write button is handled; it opens the shared write dialog.
        switch (view.getId()) {
            case R.id.act_all_comments_write:
                showWriteDialog();
                break;
        }
    }

    /**
     * Builds a page request: "loadnum" is the offset, 0 on refresh or the number of rows already
     * shown, and "tpp" is the page size of 10. With 20 rows shown, the next page asks for loadnum
     * 20.
     */
    private void loadComments() {
        Map<String, Object> params = new HashMap<>();
        params.put("action", "view");
        params.put("mod", "booklist");
        params.put("id", newsId);
        if (isRefreshing())
            params.put("loadnum", 0);
        else params.put("loadnum", commentAdapter.getItemCount());
        params.put("tpp", 10);

        Map<String, String> header = new HashMap<>();
        // Credentials go in the header only when non-empty, so logged-out users send an empty
        // header.
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            header.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            header.put("token", UserSession.getToken());
        }
        ((CommentPresenter) getPresenter()).loadComments(params, header);
    }

    /**
     * Delivered on the main thread so startRefresh can touch the views; any CommentChangeEvent
     * reloads the list from the start.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentChangeEvent(CommentChangeEvent event) {
        startRefresh();
    }
}
