/*
 * Shows one comment in detail with its paged replies, lets the user reply and delete the comment
 * or a reply, and posts each change on the event bus. initView reads the comment and news id from
 * the extras built by newArguments, fills the header, sets up the list and starts a refresh.
 * loadData then asks the presenter for a page, and showReplies either replaces or appends it.
 * selectedPosition links a delete dialog to onDeleteSuccess: -1 means the comment itself and
 * closes the screen, while an index removes that reply and lowers the count.
 */
package com.torvelio.hongmen.ui.home;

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

import bus.EventBusUtils;

import app.adapter2.ItemAdapter;
import app.common.UserSession;
import app.dialog.InputDialog;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import app.news.ReplyPresenter;
import app.news.ReplyView;
import app.recycler.CommonViewHolder;

import dialog.PromptDialog;

import listener.OnItemChildClickListener;

import annotation.LayoutId;

import event.CommentChangeEvent;
import event.PublishEvent;

import util.StringUtils;

@LayoutId(R.layout.act_comment_detail)
public class CommentDetailActivity extends BaseActivity<ReplyPresenter> implements ReplyView {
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
    private String commentId;
    private String newsId;

    private PromptDialog postDeleteDialog;
    private PromptDialog replyDeleteDialog;
    private InputDialog replyInputDialog;

    private String userId;
    private AllCommentListBean comment;
    private List<AllReplyListBean> replyList;
    private ItemAdapter<AllReplyListBean> replyAdapter;

    /**
     * Handles taps inside reply rows. Only the delete control acts here; the head image tap is
     * wired to this listener but has no case in the switch.
     */
    private OnItemChildClickListener replyClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            switch (view.getId()) {
                case R.id.item_comment_delete:
                    showDeleteReplyDialog(position);
                    break;
            }
        }
    };
    // -1 while the whole comment is being deleted
    private int selectedPosition;

    /**
     * Handles taps on the comment's delete control and on the write bar. Other ids, including the
     * head image, do nothing.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_comment_detail_delete:
                showDeletePostDialog();
                break;
            case R.id.act_comment_detail_write:
                showReplyInput();
                break;
        }
    }

    /**
     * The dialog is built once and reused. On confirm it deletes the comment itself by sending the
     * comment's id as pid to the same deleteReply call used for replies.
     */
    private void showDeletePostDialog() {
        selectedPosition = -1;
        if (postDeleteDialog == null) {
            postDeleteDialog = new PromptDialog(mContext, "确定删除？");
            postDeleteDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    params.put("pid", commentId);
                    getPresenter().deleteReply(newsId, params);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        postDeleteDialog.show();
    }

    /**
     * The row is recorded before the dialog opens. Because the reused confirm callback reads
     * selectedPosition only at confirm time, it acts on the row chosen most recently.
     */
    private void showDeleteReplyDialog(int position) {
        selectedPosition = position;
        if (replyDeleteDialog == null) {
            replyDeleteDialog = new PromptDialog(mContext, "确定删除？");
            replyDeleteDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    String replyId = replyList.get(selectedPosition).getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    params.put("pid", replyId);
                    getPresenter().deleteReply(newsId, params);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        replyDeleteDialog.show();
    }

    /**
     * Builds the extras that initView reads: the news id and the parcelable comment, each under a
     * fixed key.
     */
    public static Bundle newArguments(AllCommentListBean brief, String newsId) {
        Bundle bundle = new Bundle();
        bundle.putString("NEWS_ID", newsId);
        bundle.putParcelable("COMMENT_DATA", brief);
        return bundle;
    }

    @Override
    public ReplyPresenter createPresenter() {
        return new ReplyPresenter(this);
    }

    @Override
    public void initView() {
        setTitleText("评论详情");

        Bundle argument = getIntent().getExtras();
        // Without extras the screen stays empty and no refresh starts. A null comment leaves
        // commentId null, which makes loadData skip its request.
        if (isNull(argument)) return;
        comment = argument.getParcelable("COMMENT_DATA");
        newsId = argument.getString("NEWS_ID");
        if (comment != null) {
            commentId = comment.getId();
        }
        super.startRefresh();
        // fillCommentInfo and the reply rows both compare against userId, so it is set before
        // either runs.
        userId = UserSession.getUserId();
        fillCommentInfo();
        initReplyList();
    }

    private void initReplyList() {
        replyList = new ArrayList<>();
        replyAdapter = new ItemAdapter<AllReplyListBean>(mContext, replyList, R.layout.item_comment_reply_list) {

            @Override
            public void bindItem(CommonViewHolder holder, AllReplyListBean item, int position) {
                holder.setImageCropped(context, item.getHeadimgurl(), R.id.item_comment_head)
                        .setTextById(R.id.item_comment_nickname, item.getNickname())
                        .setTextById(R.id.item_comment_content, item.getContent())
                        .setTextById(R.id.item_comment_time, item.getRoughTime());
                holder.setOnItemClick(R.id.item_comment_head, position, replyClickListener);
                // Whether the delete control shows comes from the bean, given the current user id.
                holder.setVisibilityById(R.id.item_comment_delete, item.getDelVisible(userId))
                        .setOnItemClick(R.id.item_comment_delete, position, replyClickListener);
            }
        };
        act_comment_detail_rv.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        act_comment_detail_rv.setAdapter(replyAdapter);
    }

    @SuppressLint("WrongConstant")
    private void fillCommentInfo() {
        if (comment != null) {
            ImageLoader.loadRect(mContext, comment.getHeadimgurl(), act_comment_detail_head, null);
            act_comment_detail_nickname.setText(comment.getNickname());
            act_comment_detail_content.setText(comment.getContent());
            act_comment_detail_time.setText(comment.getRoughTime());
            act_comment_detail_delete.setVisibility(comment.getDelVisible(userId));
            // The header shows the reply count from getHfnum, which is changed locally after a
            // reply or a delete.
            act_comment_detail_num.setText(String.format("回复评论（%s条）", comment.getHfnum()));
            act_comment_detail_write.setText(String.format("回复 %s", comment.getNickname()));
        }
    }

    /**
     * Posting a reply sends the comment id as pid along with the typed text. The dialog and its
     * listener are created once and reused.
     */
    private void showReplyInput() {
        if (replyInputDialog == null) {
            replyInputDialog = new InputDialog(mContext);
            replyInputDialog.setConfirmText("发布");
            replyInputDialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(String content) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getUserId());
                    params.put("token", UserSession.getToken());
                    params.put("pid", commentId);
                    params.put("content", content);
                    getPresenter().publishReply(newsId, params);
                }
            });
        }
        replyInputDialog.show();
    }

    @Override
    public void showError(int errorCode) {
        switch (errorCode) {
            case 403:
                UserSession.logout();
                openActivity(LoginActivity.class);
                break;
        }
    }

    @Override
    public void onDeleteSuccess() {
        showSuccessToast("删除成功");
        // A selectedPosition of -1 means the comment itself was deleted, so the screen closes.
        // Otherwise the reply at that index is dropped, the count is lowered and the header is
        // redrawn.
        if (selectedPosition == -1) {
            super.finish();
        } else {
            comment.delReplyNum();
            fillCommentInfo();
            replyList.remove(selectedPosition);
            replyAdapter.notifyDataSetChanged();
            finishLoad(replyAdapter.getItemCount());
        }
        // Both events are posted after either kind of delete.
        EventBusUtils.post(new CommentChangeEvent());
        EventBusUtils.post(new PublishEvent());
    }

    @Override
    public void loadData() {
        // Builds a paged request: tpp is the page size and loadnum the offset, which is 0 on
        // refresh and otherwise the number of replies already shown. For example, with 20 replies
        // loaded and a page size of 10, the next call asks for replies from 20 onward.
        if (commentId != null) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("tpp", getPageSize());
            if (isRefresh()) {
                paramsMap.put("loadnum", 0);
            } else {
                paramsMap.put("loadnum", replyAdapter.getItemCount());
            }
            paramsMap.put("id", newsId);
            paramsMap.put("pid", commentId);

            Map<String, String> params = new HashMap<>();
            // wid and token are added only when non-empty, so the request still goes out without a
            // session.
            if (StringUtils.isNotEmpty(UserSession.getUserId())) params.put("wid", UserSession.getUserId());
            if (StringUtils.isNotEmpty(UserSession.getToken())) params.put("token", UserSession.getToken());
            getPresenter().loadReplies(paramsMap, params);
        }
    }

    @Override
    public void onReplySuccess() {
        comment.addReplyNum();
        fillCommentInfo();
        // refresh reloads from offset 0, so the new reply appears through the server's list.
        refresh();
        EventBusUtils.post(new CommentChangeEvent());
        EventBusUtils.post(new PublishEvent());
    }

    @Override
    public void showReplies(List<AllReplyListBean> data) {
        // On refresh the list is replaced; on load-more the page is appended. finishLoad then
        // receives the total count shown.
        if (isRefresh()) replyList.clear();
        replyList.addAll(data);
        replyAdapter.notifyDataSetChanged();
        finishLoad(replyAdapter.getItemCount());
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }
}
