/*
 * Shows one comment with its replies, receiving the comment as a Parcelable and loading replies
 * page by page through ReplyPresenter. The user can reply, delete a single reply or delete the
 * whole comment. Both deletes call deleteReply, and deletePosition tells them apart: -1 marks the
 * whole comment, so success closes the screen. A reply index instead decrements the comment's
 * reply count, redraws the header and removes that row. A successful reply increments the count,
 * redraws the header and reloads the list.
 */
package com.torvelio.hongmen.ui.report;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.AllCommentListBean;
import com.torvelio.hongmen.ui.home.bean.AllReplyListBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.UserSession;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import dialog.PromptDialog;
import app.recycler.CommonViewHolder;
import app.imageload.ImageLoader;
import app.dialog.InputDialog;
import listener.OnItemChildClickListener;
import app.news.ReplyPresenter;
import app.news.ReplyView;
import app.layout.RecyclerHelper;
import util.StringUtils;

/**
 * 类 描 述：报料评论详情
 */
@LayoutId(R.layout.act_comment_detail)
public class MeteralCommentDetailActivity extends BaseActivity<ReplyPresenter> implements ReplyView {

    @BindView(R.id.act_comment_detail_head)
    CircleImageView act_comment_detail_head;
    @BindView(R.id.act_comment_detail_nickname)
    TextView act_comment_detail_nickname;
    @BindView(R.id.act_comment_detail_content)
    TextView act_comment_detail_content;
    @BindView(R.id.act_comment_detail_time)
    TextView act_comment_detail_time;
    @BindView(R.id.act_comment_detail_delete)
    TextView act_comment_detail_delete;
    @BindView(R.id.act_comment_detail_num)
    TextView act_comment_detail_num;
    @BindView(R.id.act_comment_detail_rv)
    RecyclerView act_comment_detail_rv;
    @BindView(R.id.act_comment_detail_write)
    TextView act_comment_detail_write;

    /**
     * Source for the header views; its reply count is changed locally after deletes and replies,
     * so the header can be redrawn without a reload.
     */
    private AllCommentListBean comment;
    private String newsId;
    /**
     * Id of the parent comment; it is sent as "pid" when loading, replying to or deleting the
     * comment.
     */
    private String commentId;
    private String userId;

    private List<AllReplyListBean> replies;
    private ItemAdapter<AllReplyListBean> replyAdapter;

    private InputDialog replyDialog;
    private PromptDialog deletePostDialog;
    private PromptDialog deleteReplyDialog;
    /**
     * -1 means the whole comment is being deleted; zero or more is the index of a reply row.
     */
    private int deletePosition;

    @Override
    public ReplyPresenter createPresenter() {
        return new ReplyPresenter(this);
    }

    /**
     * The keys written here must match the ones initData reads.
     */
    public static Bundle createArguments(AllCommentListBean comment, String newsId) {
        Bundle bundle = new Bundle();
        bundle.putString("NEWS_ID", newsId);
        bundle.putParcelable("COMMENT_DATA", comment);
        return bundle;
    }

    @Override
    public void initData() {
        setTitleText("评论详情");

        Bundle bundle = super.getIntent().getExtras();
        if (isNull(bundle)) return;

        comment = bundle.getParcelable("COMMENT_DATA");
        newsId = bundle.getString("NEWS_ID");
        // Without a comment, commentId stays null, loadData sends nothing, and the header stays
        // blank.
        if (comment != null) {
            commentId = comment.getId();
        }
        super.initRefresh();

        userId = UserSession.getUserId();
        bindCommentHeader();
        initReplyAdapter();
    }

    @Override
    public void showError(int errorCode) {
        if (errorCode == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    @Override
    public void showMessage(String msg) {
        showErrorToast(msg);
    }

    /**
     * Does nothing when comment is null. It is called again after each count change so the reply
     * total and header text stay current.
     */
    @SuppressLint("WrongConstant")
    private void bindCommentHeader() {
        if (comment != null) {
            ImageLoader.loadRect(mContext, comment.getHeadimgurl(), act_comment_detail_head, null);
            act_comment_detail_nickname.setText(comment.getNickname());
            act_comment_detail_content.setText(comment.getContent());
            act_comment_detail_time.setText(comment.getRoughTime());
            // The delete control is shown according to the comment's getDelVisible for the current
            // user.
            act_comment_detail_delete.setVisibility(comment.getDelVisible(userId));
            act_comment_detail_num.setText(String.format("回复评论（%s条）", comment.getHfnum()));
            act_comment_detail_write.setText(String.format("回复 %s", comment.getNickname()));
        }
    }

    private void initReplyAdapter() {
        replies = new ArrayList<>();
        // Reply rows bind the avatar and the delete control to the shared click listener; delete
        // visibility is decided per reply for the current user.
        replyAdapter = new ItemAdapter<AllReplyListBean>(mContext, replies, R.layout.item_comment_reply_list) {
            @Override
            public void bindItem(CommonViewHolder holder, AllReplyListBean item, int position) {
                holder.setImageCropped(context, item.getHeadimgurl(), R.id.item_comment_head)
                        .setTextById(R.id.item_comment_nickname, item.getNickname())
                        .setTextById(R.id.item_comment_content, item.getContent())
                        .setTextById(R.id.item_comment_time, item.getRoughTime());

                holder.setOnItemClick(R.id.item_comment_head, position, itemClickListener);
                holder.setVisibilityById(R.id.item_comment_delete, item.getDelVisible(userId))
                        .setOnItemClick(R.id.item_comment_delete, position, itemClickListener);
            }
        };
        act_comment_detail_rv.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        act_comment_detail_rv.setAdapter(replyAdapter);
    }

    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            // Only the delete control is handled; an avatar tap matches no case and does nothing.
            switch (view.getId()) {
                case R.id.item_comment_delete:
                    showDeleteReplyDialog(position);
                    break;
            }
        }
    };

    private void showReplyDialog() {
        if (replyDialog == null) {
            replyDialog = new InputDialog(mContext);
            replyDialog.setConfirmText("发布");
            replyDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String input) {

                    Map<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    // A reply is always posted against the parent comment, never against another
                    // reply.
                    params.put("pid", commentId);
                    params.put("content", input);
                    ((ReplyPresenter) getPresenter()).publishReply(newsId, params);
                }
            });
        }
        replyDialog.show();
    }

    /**
     * Reset to -1 on every open, because showDeleteReplyDialog may have left a row index here.
     */
    private void showDeleteCommentDialog() {
        // -1 表示删除的是整条评论
        deletePosition = -1;
        if (deletePostDialog == null) {
            deletePostDialog = new PromptDialog(mContext, "确定删除？");
            deletePostDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    Map<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    // Deleting the whole comment uses the same deleteReply call, but with the
                    // parent comment's id as "pid".
                    params.put("pid", commentId);
                    ((ReplyPresenter) getPresenter())
                            .deleteReply(newsId, params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deletePostDialog.show();
    }

    private void showDeleteReplyDialog(int position) {
        this.deletePosition = position;
        if (deleteReplyDialog == null) {
            deleteReplyDialog = new PromptDialog(mContext, "确定删除？");
            deleteReplyDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    // The reply id is read at confirm time from deletePosition, so it matches the
                    // most recently tapped row.
                    String replyId = replies.get(deletePosition).getId();
                    Map<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    params.put("pid", replyId);
                    ((ReplyPresenter) getPresenter())
                            .deleteReply(newsId, params);
                }

                @Override
                public void onCancel() {

                }
            });
        }
        deleteReplyDialog.show();
    }

    @Override
    public void loadData() {
        // No request is made without a parent comment. "loadnum" is the offset: 0 on refresh or
        // the current row count, with the page size coming from getPageSize.
        if (commentId != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("tpp", getPageSize());
            if (isRefreshing()) {
                params.put("loadnum", 0);
            } else {
                params.put("loadnum", replyAdapter.getItemCount());
            }
            params.put("id", newsId);
            params.put("pid", commentId);
            Map<String, String> header = new HashMap<>();
            if (StringUtils.isNotEmpty(UserSession.getUserId())) {
                header.put("wid", UserSession.getUserId());
            }
            if (StringUtils.isNotEmpty(UserSession.getToken())) {
                header.put("token", UserSession.getToken());
            }
            ((ReplyPresenter) getPresenter()).loadReplies(params, header);
        }
    }

    @Override
    public void showReplies(List<AllReplyListBean> replies) {
        // A refresh replaces the list and a later page appends to it; the new total then goes to
        // onLoadSuccess.
        if (super.isRefreshing()) {
            this.replies.clear();
        }
        this.replies.addAll(replies);
        replyAdapter.notifyDataSetChanged();
        onLoadSuccess(replyAdapter.getItemCount());
    }

    @Override
    public void onDeleteSuccess() {
        showSuccessToast("删除成功");
        // -1 means the parent comment itself was deleted, so the detail screen closes.
        if (deletePosition == -1) {
            super.finish();
        } else {
            // The count is decremented and the header redrawn before the row at deletePosition is
            // removed from the list.
            comment.delReplyNum();
            bindCommentHeader();
            replies.remove(deletePosition);
            replyAdapter.notifyDataSetChanged();
            onLoadSuccess(replyAdapter.getItemCount());
        }
    }

    @Override
    public void onReplySuccess() {
        //回复成功后刷新回复列表
        comment.addReplyNum();
        bindCommentHeader();
        refresh();
    }

    @OnClick
    public void onClick(View view) {
        // The delete control opens the whole-comment prompt; the write control opens the reply
        // input.
        switch (view.getId()) {
            case R.id.act_comment_detail_delete:
                showDeleteCommentDialog();
                break;
            case R.id.act_comment_detail_write:
                showReplyDialog();
                break;
        }
    }
}
