/*
 * Lists the signed-in user's comments in a paged RecyclerView, deletes a row after confirmation,
 * and opens the commented item when its title is tapped. loadData asks CommentPresenter for one
 * page, using the page size and an offset plus the session wid and token, and showComments merges
 * the result into the shared list. A delete stores the row index and submits that row's id on
 * confirm, and onSubmitSuccess then removes the same index locally. A 403 code logs out and opens
 * login, and a ShareChangeEvent triggers onRefresh.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.mine.bean.MyCommentFBean;
import com.torvelio.hongmen.ui.report.ReportMaterialListAcitivity;
import com.ncnews.gfjy.R;

import app.mvp.CommentPresenter;
import app.mvp.CommentView;

import app.adapter2.ItemAdapter;

import app.recycler.CommonViewHolder;

import app.common.UserSession;

import org.greenrobot.eventbus.Subscribe;

import basefragment.BaseFragment;

import dialog.PromptDialog;

import listener.OnItemChildClickListener;

import divider.DividerUtils;

import event.ShareChangeEvent;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.ActivityFeature;
import annotation.LayoutId;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:我的评论页面
 */
@ActivityFeature
@LayoutId(R.layout.frg_my_comment_f)
public class MyCommentFFragment extends BaseFragment<CommentPresenter> implements CommentView {

    /**
     * Renders comments. Its item count also serves as the paging offset and as the count passed to
     * finishLoad.
     */
    private ItemAdapter<MyCommentFBean> adapter;
    /**
     * Backing list shared with the adapter. It is created in setupAdapter, so it is null until
     * initView has run.
     */
    private List<MyCommentFBean> comments;
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    /**
     * Created on the first delete and reused for every later one.
     */
    private PromptDialog deleteDialog;
    /**
     * Index of the row whose delete was confirmed. onSubmitSuccess removes this same index, so the
     * list must not change between confirm and success.
     */
    private int deletePosition;

    /**
     * Handles the delete button and the title of each row. The position comes from bindItem.
     */
    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            int viewId = view.getId();
            switch (viewId) {
                case R.id.item_comment_delete:
                    showDeleteDialog(position);
                    break;
                case R.id.item_comment_title:
                    // Title routing: style "h5" does nothing, "baoliao" opens the report material
                    // list with the id as "b_id", a row titled "意见反馈" only shows a toast, and any
                    // other style opens NewsDetailActivity if the id is non-empty.
                    String id = comments.get(position).getCid();
                    String style = comments.get(position).getStyle();
                    if (!style.equals("h5")) {
                        if (style.equals("baoliao")) {
                            Bundle arguments = new Bundle();
                            arguments.putString("b_id", id);
                            startActivityWithBundle(ReportMaterialListAcitivity.class, arguments);
                            return;
                        }
                        if (comments.get(position).getTitle().equals("意见反馈")) {
                            showToast("反馈内容如上");
                            return;
                        }
                        if (StringUtils.isNotEmpty(id)) {
                            Bundle arguments = NewsDetailActivity.buildArguments(id, style, true);
                            startActivityWithBundle(NewsDetailActivity.class, arguments);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    private void showDeleteDialog(int position) {
        // The listener is created once and reads deletePosition when the user confirms, so the
        // index must be kept in a field rather than captured.
        deletePosition = position;
        if (deleteDialog == null) {
            deleteDialog = new PromptDialog(context, "确定删除？");
            deleteDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    // The delete request carries the session wid and token, with the comment's id
                    // under "ids".
                    String id = comments.get(deletePosition).getId();
                    HashMap<String, String> params = new HashMap<>();
                    params.put("wid", UserSession.getWid());
                    params.put("token", UserSession.getToken());
                    params.put("ids", id);
                    // The row stays in the list here and is removed only in onSubmitSuccess.
                    getPresenter().submitComment(params);
                }

                @Override
                public void onCancel() {
                }
            });
        }
        deleteDialog.show();
    }

    private void setupAdapter() {
        comments = new ArrayList<>();
        // Each row shows a cropped avatar, the nickname, the content, a rough time and the source
        // title prefixed with "【原文】". Both clickable children get the bound position.
        adapter = new ItemAdapter<MyCommentFBean>(context, comments, R.layout.frg_my_comment_f_item) {
            @Override
            public void bindItem(CommonViewHolder holder, MyCommentFBean bean, int position) {
                holder.setImageCropped(context, bean.getHeadimgurl(), R.id.item_comment_head)
                        .setTextById(R.id.item_comment_nickname, bean.getNickname())
                        .setTextById(R.id.item_comment_content, bean.getContent())
                        .setTextById(R.id.item_comment_time, bean.getRoughTime())
                        .setTextById(R.id.item_comment_title, String.format("【原文】%s", bean.getTitle()));
                holder.setOnItemClick(R.id.item_comment_delete, position, itemClickListener);
                holder.setOnItemClick(R.id.item_comment_title, position, itemClickListener);
            }
        };
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration dividerItemDecoration = DividerUtils.createDividerDecoration(R.color.line_color_blur);
        mPullRefreshView.addItemDecoration(dividerItemDecoration);
        mPullRefreshView.setAdapter(adapter);
    }

    @Override
    public void showCommentsError(String msg) {
        showMessage(msg);
        // Ends the refresh after a failed load, passing the current count of rows that are still
        // shown.
        finishRefresh(adapter.getItemCount());
    }

    @Override
    public void initView() {
        super.initViews();
        // The empty-state image and text are set before the adapter exists.
        super.setEmptyState(R.mipmap.comment_n, R.string.data_null_comment);
        setupAdapter();
    }

    @Override
    public void showComments(List<MyCommentFBean> list) {
        // A refresh replaces the list, while a load-more appends the new page after the rows
        // already shown.
        if (isRefreshMode()) {
            comments.clear();
        }
        comments.addAll(list);
        adapter.notifyDataSetChanged();
        // Receives the new total count after the page has been merged.
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void loadData() {
        HashMap<String, String> params1 = new HashMap<>();
        // "tpp" is the page size and "loadnum" is the offset: "0" on a refresh, otherwise the
        // current count. For example, with 20 rows shown the next page asks for loadnum "20".
        params1.put("tpp", getPageSizeString());
        if (isRefreshMode()) {
            params1.put("loadnum", "0");
        } else {
            params1.put("loadnum", String.valueOf(adapter.getItemCount()));
        }
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("wid", UserSession.getWid());
        params2.put("token", UserSession.getToken());
        getPresenter().loadComments(params1, params2);
    }

    @Override
    public void onErrorCode(int code) {
        // 403 is treated as an expired session: log out, then go to login.
        if (code == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void onSubmitSuccess() {
        showToast("删除成功");
        // Removes by index, which relies on deletePosition still pointing at the confirmed row.
        comments.remove(deletePosition);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void showError(String msg) {
        showMessage(msg);
    }

    @Override
    public CommentPresenter initPresenter() {
        return new CommentPresenter(this);
    }

    /**
     * Called on the main thread, and every ShareChangeEvent reloads through onRefresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentPushEvent(ShareChangeEvent event) {
        onRefresh();
    }

}
