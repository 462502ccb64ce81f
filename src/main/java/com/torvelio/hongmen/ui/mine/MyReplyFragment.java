/*
 * Lists the user's replies in pages from the presenter. A row's title opens the source item, and
 * its delete button removes that reply after a confirm dialog. Rows pass their index to one shared
 * OnItemChildClickListener, which chooses the action by the clicked view's id. The confirm handler
 * reads deletePosition, set each time the dialog opens, and stores the sent id in pendingDeleteId
 * for showActionSuccess to match. Any PublishEvent delivered on the main thread triggers a full
 * refresh.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.mine.bean.MyReplyBean;
import com.torvelio.hongmen.ui.report.ReportMaterialListAcitivity;
import com.ncnews.gfjy.R;

import app.adapter2.ItemAdapter;
import annotation.ActivityFeature;
import annotation.LayoutId;
import app.common.UserSession;
import divider.DividerUtils;
import dialog.PromptDialog;
import event.PublishEvent;
import basefragment.BaseFragment;
import listener.OnItemChildClickListener;
import app.mvp.MyReplyPresenter;
import app.mvp.MyReplyView;
import app.recycler.CommonViewHolder;
import org.greenrobot.eventbus.Subscribe;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Lists the user's replies. Each delete request removes one reply, tracked by pendingDeleteId.
 */
@ActivityFeature
@LayoutId(R.layout.frg_my_reply)
public class MyReplyFragment extends BaseFragment<MyReplyPresenter> implements MyReplyView {

	@BindView(R.id.mPullRefreshView)
	RecyclerView	mPullRefreshView;

	private ItemAdapter<MyReplyBean> replyAdapter;
	private List<MyReplyBean> replies;

	/**
	 * Set when the dialog opens and read again on confirm to pick the reply to delete.
	 */
	private int deletePosition;
	/** Id of the reply sent in the last delete request; removed from the list on success. */
	private String pendingDeleteId;
	private PromptDialog deleteDialog;

	/**
	 * One listener is shared by every row; the position arrives from holder.setOnItemClick in
	 * bindItem.
	 */
	private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
		@Override
		public void onItemChildClick(View view, int position) {
			switch (view.getId()) {
				// 删除
				case R.id.item_comment_delete:
					showDeleteDialog(position);
					break;
				// 标题
				case R.id.item_comment_title:
					String id = replies.get(position).getCid();
					String style = replies.get(position).getStyle();

					// A null or empty style, or "h5", leads nowhere. "baoliao" opens the material
					// list with the cid under "b_id". Any other style opens the news detail, but
					// only when the cid is not empty.
					if (StringUtils.isNotEmpty(style) && !style.equals("h5")) {
						if (style.equals("baoliao")) {
							// 查看素材
							Bundle args = new Bundle();
							args.putString("b_id", id);
							startActivityWithBundle(ReportMaterialListAcitivity.class, args);
						}else if (StringUtils.isNotEmpty(id)){
							Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
							startActivityWithBundle(NewsDetailActivity.class, bundle);
						}
					}
					break;
				default:
					break;
			}
		}
	};

	private void showDeleteDialog(int index) {
		deletePosition = index;
		// The dialog and its listener are created once and reused, so onConfirm must read the
		// deletePosition field rather than capture the index of the first row tapped.
		if (deleteDialog == null) {
			deleteDialog = new PromptDialog(context, "确定删除？");
			deleteDialog.setOnPromptListener(new PromptDialog.PromptListener() {
				@Override
				public void onConfirm() {
					// The id is read when confirm is pressed, from the list as it is then, at the
					// position stored when the dialog opened.
					String id = replies.get(deletePosition).getId();
					HashMap<String, String> param = new HashMap<>();
					param.put("wid", UserSession.getUserId());
					param.put("token", UserSession.getToken());
					param.put("ids", id);
					pendingDeleteId = id;
					getPresenter().requestReplyAction(param);
				}

				@Override
				public void onCancel() {

				}
			});
		}
		deleteDialog.show();
	}

	private void initRecyclerView() {
		replies = new ArrayList<>();
		replyAdapter = new ItemAdapter<MyReplyBean>(context, replies, R.layout.frg_my_reply_item) {
			@Override
			public void bindItem(CommonViewHolder holder, MyReplyBean item, int index) {
				holder.setImageCropped(this.context, item.getPheadimgurl(), R.id.item_comment_head)
					.setTextById(R.id.item_comment_nickname, item.getPnickname())
					.setTextById(R.id.item_comment_content, item.getPcontent())
					.setTextById(R.id.item_comment_time, item.getRoughTime())
					.setTextById(R.id.item_comment_reply_tv, item.getContent())
					.setTextById(R.id.item_comment_title, String.format("【原文】%s", item.getTitle()));

				// Both child listeners get this row's index; rows rebound after a list change get
				// their new index.
				holder.setOnItemClick(R.id.item_comment_delete, index, itemClickListener);
				holder.setOnItemClick(R.id.item_comment_title, index, itemClickListener);
			}
		};

		mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
		mPullRefreshView.addItemDecoration(DividerUtils.getDivider(R.color.line_color_blur));
		mPullRefreshView.setAdapter(replyAdapter);
	}

	@Override
	public MyReplyPresenter initPresenter() {
		return new MyReplyPresenter(this);
	}

	@Override
	public void initView() {
		super.initViews();
		super.setEmptyState(R.mipmap.comment_n, R.string.data_null_reply);
		initRecyclerView();
	}

	@Override
	public void loadData() {
		HashMap<String, String> body = new HashMap<>();
		// loadnum is the paging offset: 0 on refresh, otherwise the current row count, so with 10
		// rows shown the next request asks from "10".
		body.put("tpp", getPageSizeString());
		if (isRefreshMode()) {
			body.put("loadnum", "0");
		}else {
			body.put("loadnum", String.valueOf(replyAdapter.getItemCount()));
		}

		HashMap<String, String> head = new HashMap<>();
		head.put("wid", UserSession.getUserId());
		head.put("token", UserSession.getToken());
		getPresenter().requestMyReplies(body, head);
	}

	@Override
	public void showErrorCode(int code) {
		// A 403 code ends the session and opens the login screen; other codes are ignored.
		if (code == 403) {
			//退出登录
			UserSession.logout();
			startActivity(LoginActivity.class);
		}
	}

	@Override
	public void showMyReplies(List<MyReplyBean> bean) {
		// A refresh replaces the rows while a load-more appends, and finishLoad receives the
		// resulting count.
		if (isRefreshMode()) {
			replies.clear();
		}
		replies.addAll(bean);
		replyAdapter.notifyDataSetChanged();
		finishLoad(replyAdapter.getItemCount());
	}

	@Override
	public void showActionSuccess() {
		showToast("删除成功");
		// Removes the row whose id was sent in the delete request.
		for (int i = 0; i < replies.size(); i++) {
			// TextUtils.equals treats two nulls as equal and never throws on a null id. Only the
			// first matching row is removed; with no match the list is unchanged but still
			// redrawn.
			if (TextUtils.equals(replies.get(i).getId(), pendingDeleteId)) {
				replies.remove(i);
				break;
			}
		}
		replyAdapter.notifyDataSetChanged();
		finishLoad(replyAdapter.getItemCount());
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onReplyPushEvent(PublishEvent event) {
		// The event's content is not read; every PublishEvent reloads the list through onRefresh.
		onRefresh();
	}

	@Override
	public void showError(String msg) {
		showMessage(msg);
	}

	@Override
	public void showLoadError(String msg) {
		// Unlike showError, a load failure also ends the refresh, passing the current row count.
		showMessage(msg);
		finishRefresh(replyAdapter.getItemCount());
	}
}
