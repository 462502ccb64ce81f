/*
 * Shows the user's message list in pages fetched through the presenter, opens a message's details
 * on tap, and in edit mode lets the user pick messages and delete them in one request. The title's
 * right button toggles editMode, which the row binder, the item click listener and the delete bar
 * all read. selectedCount mirrors how many beans have isSelect set and drives the select-all
 * label. Loaded pages arrive in showMyMessages. A successful delete comes back through
 * showActionSuccess, which drops the picked rows and posts an IntBox with how many status "1" rows
 * went with them.
 */
package com.torvelio.hongmen.ui.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.mine.bean.MyMessageBean;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import bus.EventBusUtils;
import app.common.UserSession;
import divider.DividerUtils;
import dialog.PromptDialog;
import app.model.IntBox;
import app.mvp.MyMessagePresenter;
import app.mvp.MyMessageView;
import app.recycler.CommonViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@LayoutId(R.layout.act_my_message)
public class MyMessageActivity extends BaseActivity<MyMessagePresenter> implements MyMessageView {

	@BindView(R.id.mPullRefreshView)
	RecyclerView		mPullRefreshView;
	@BindView(R.id.act_my_collect_select_all)
	TextView			actMyCollectSelectAll;
	@BindView(R.id.act_my_collect_delete_rl)
	RelativeLayout	actMyCollectDeleteRl;

	/**
	 * adapter is built over messages, so the two share one list, and changes to the list show only
	 * after a notify call.
	 */
	private ItemAdapter<MyMessageBean>	adapter;
	private List<MyMessageBean>			messages;
	// 是否全选
	private boolean		selectAll		= false;
	// 选中数量
	private int			selectedCount	= 0;
	// 编辑模式
	private boolean		editMode	= false;

	private void initRecyclerView() {
		messages = new ArrayList<>();
		// bindItem reads editMode on every bind, so toggling the mode needs notifyDataSetChanged
		// to show or hide every checkbox.
		adapter = new ItemAdapter<MyMessageBean>(context, messages, R.layout.itme_my_message) {
			@Override
			public void bindItem(CommonViewHolder holder, MyMessageBean item, int index) {
				CheckBox checkBox = holder.getView(R.id.item_coll_check);
				if (editMode) {
					checkBox.setVisibility(View.VISIBLE);
					checkBox.setChecked(item.isSelect());
				}else {
					checkBox.setVisibility(View.GONE);
				}
				
				// Status "1" picks one icon; any other status, including the "2" set after opening
				// a row, picks the other.
				if ("1".equals(item.getStatus())) {
					holder.setImageResourceById(R.id.itme_my_message_status_img, R.mipmap.my_message_read_s_yellow);
				}else {
					holder.setImageResourceById(R.id.itme_my_message_status_img, R.mipmap.my_message_read_n_yellow);
				}
				holder.setTextById(R.id.itme_my_message_time_tv, item.getTimestampToRough())
				.setTextById(R.id.itme_my_message_title_tv, item.getTitle());
			}
		};

		mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
		mPullRefreshView.addItemDecoration(DividerUtils.getDivider(R.color.line_color_light));
		mPullRefreshView.setAdapter(adapter);
		adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				if (editMode) {
					// selectedCount is adjusted from the bean's old isSelect value before the bean
					// flips, so the count stays equal to the number of selected beans; e.g. with 3
					// messages and 2 selected, tapping the unselected one makes it 3, equal to the
					// size, and setAllSelected(true) switches the label to "取消全选".
					if (messages.get(position).isSelect()) {
						selectedCount--;
					}else {
						selectedCount++;
					}
					messages.get(position).changeSelectStatus();
					adapter.notifyItemChanged(position);
					if (selectedCount == messages.size()) {
						setAllSelected(true);
					}else {
						// Any count below the size resets the select-all label and icon, so
						// deselecting one row after select-all reverts them.
						Drawable nav_up = getResources().getDrawable(R.mipmap.registered_uncheck);
						nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
						actMyCollectSelectAll.setCompoundDrawables(nav_up, null, null, null);
						actMyCollectSelectAll.setText("全选");
					}
				}else {
					// The arguments carry the status before the row is marked read, so the details
					// screen posts IntBox(1) for an unread message.
					Bundle args = MyMessageDetailsActivity.newArguments(messages.get(position).getId(), messages.get(position).getStatus());
					// Only a status "1" row is rewritten to "2" locally; the details screen still
					// receives the old status through args, which were built before this change.
					if ("1".equals(messages.get(position).getStatus())) {
						messages.get(position).setStatus("2");
						adapter.notifyItemChanged(position);
					}
					startActivityWithBundle(MyMessageDetailsActivity.class, args);
				}
			}
		});

	}

	private void updateEditVisibility() {
		// The edit button is hidden while the list is empty, so edit mode can't be entered with
		// nothing to select.
		if (adapter.getItemCount() <= 0) {
			titleRightTv.setVisibility(View.GONE);
		}else {
			titleRightTv.setVisibility(View.VISIBLE);
			titleRightTv.setText("编辑");
		}
	}

	// 全选
	private void setAllSelected(boolean isAll) {
		// 全选状态
		if (isAll) {
			// 选中数量
			selectedCount = messages.size();
			// The count, the select-all label and icon, and every bean's flag are set together, so
			// afterwards selectedCount is either the list size or zero.
			Drawable nav_up = getResources().getDrawable(R.mipmap.g_selection);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			actMyCollectSelectAll.setCompoundDrawables(nav_up, null, null, null);
			actMyCollectSelectAll.setText("取消全选");
			for (MyMessageBean msg : messages) {
				msg.setSelect(true);
			}
		}else {
			selectedCount = 0;
			Drawable nav_up = getResources().getDrawable(R.mipmap.g_selection_n);
			nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
			actMyCollectSelectAll.setCompoundDrawables(nav_up, null, null, null);
			actMyCollectSelectAll.setText("全选");
			for (MyMessageBean msg : messages) {
				msg.setSelect(false);
			}
		}
		// 刷新适配器
		adapter.notifyDataSetChanged();
	}

	@Override
	public MyMessagePresenter createPresenter() {
		return new MyMessagePresenter(this);
	}

	@Override
	public void initView() {
		super.setTitleText("我的消息");
		super.initViews();
		super.setEmptyState(R.mipmap.message_blank, R.string.data_null_message);
		// Leaving edit mode clears every selection through setAllSelected(false) and turns pull
		// refresh back on; refresh stays off while editing, since a refresh clears messages in
		// showMyMessages and would drop the picks.
		titleRightTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MyMessageActivity.this.editMode = !MyMessageActivity.this.editMode;
				if (MyMessageActivity.this.editMode) {
					titleRightTv.setText("取消");
					setRefreshEnabled(false);
					actMyCollectDeleteRl.setVisibility(View.VISIBLE);
				}else {
					titleRightTv.setText("编辑");
					setAllSelected(false);
					setRefreshEnabled(true);
					actMyCollectDeleteRl.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
			}
		});
		initRecyclerView();
	}

	@Override
	public void showErrorCode(int code) {
		// A 403 code logs the session out and opens the login screen; other codes are ignored
		// here.
		if (code == 403) {
			//退出登录
			UserSession.logout();
			startActivity(LoginActivity.class);
		}
	}

	@Override
	public void refreshData() {
		HashMap<String, String> body = new HashMap<>();
		// The request pages by offset: loadnum is 0 on refresh, otherwise the number of rows
		// already shown. With 20 rows loaded, the next page asks from "20", with tpp rows per
		// page.
		body.put("tpp", String.valueOf(getPageSize()));
		if (isRefreshMode()) {
			body.put("loadnum", "0");
		}else {
			body.put("loadnum", String.valueOf(adapter.getItemCount()));
		}
		
		HashMap<String, String> head = new HashMap<>();
		// wid and token from UserSession go in the header map, separate from the paging body.
		head.put("wid", UserSession.getUserId());
		head.put("token", UserSession.getToken());
		getPresenter().requestMyMessages(body, head);
	}

	@Override
	public void showMyMessages(List<MyMessageBean> beans) {
		// A refresh replaces the list while a load-more appends; finishLoad then gets the new row
		// count, and the edit button is shown or hidden to match.
		if (isRefreshMode()) {
			messages.clear();
		}
		messages.addAll(beans);
		adapter.notifyDataSetChanged();
		finishLoad(adapter.getItemCount());
		updateEditVisibility();
	}

	@Override
	public void showActionSuccess() {
		// editMode is cleared before the removal loop, so the rebind from notifyDataSetChanged
		// hides every checkbox.
		editMode = false;
		int pushCount = 0;
		// The iterator's remove allows dropping rows during the walk; removing through the list
		// inside a for-each would throw ConcurrentModificationException. Example: selected rows
		// with statuses "1", "2", "1" are all removed, and pushCount ends at 2.
		Iterator<MyMessageBean> iterator = messages.iterator();
		while (iterator.hasNext()) {
			MyMessageBean message = iterator.next();
			if (message.isSelect()) {
				if (message.getStatus().equals("1")) {
					pushCount ++;
				}
				iterator.remove();
			}
		}
		adapter.notifyDataSetChanged();
		finishLoad(adapter.getItemCount());
		showToast("删除成功");
		updateEditVisibility();
		setRefreshEnabled(true);
		// 隐藏删除按钮
		actMyCollectDeleteRl.setVisibility(View.GONE);
		// 重置选中数量
		selectedCount = 0;
		Drawable nav_up = getResources().getDrawable(R.mipmap.g_selection_n);
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
		actMyCollectSelectAll.setCompoundDrawables(nav_up, null, null, null);
		actMyCollectSelectAll.setText("全选");
		// The IntBox is posted only when at least one status "1" row was deleted, and it carries
		// their count.
		if (pushCount > 0) {
			EventBusUtils.post(new IntBox(pushCount));
		}
	}

	@OnClick({R.id.act_my_collect_select_all, R.id.act_my_collect_delete_tv})
	public void onClick(View view) {
		switch (view.getId()) {
		// 全选
		case R.id.act_my_collect_select_all:
			// The select-all button flips against the current count: with 2 of 3 selected it
			// selects all, with 3 of 3 it clears all, and with an empty list (0 < 0 is false) it
			// clears.
			selectAll = selectedCount < messages.size();
			setAllSelected(selectAll);
			break;
		// 删除
		case R.id.act_my_collect_delete_tv:
			PromptDialog dialog = new PromptDialog(context, "确定删除消息吗？");
			dialog.setTitleVisibility(View.GONE);
			dialog.setOnPromptListener(new PromptDialog.PromptListener() {
				@Override
				public void onConfirm() {
					// Each selected id is followed by a comma, so ids 12 and 15 give "12,15," and
					// no selection gives an empty string; the list itself changes only in
					// showActionSuccess.
					StringBuffer ids = new StringBuffer();
					for(MyMessageBean item : messages) {
						if (item.isSelect()) {
							ids.append(item.getId());
							ids.append(",");
						}
					}
					Map<String, String> param = new HashMap<>();
					param.put("wid", UserSession.getUserId());
					param.put("token", UserSession.getToken());
					param.put("msgids", ids.toString());
					getPresenter().requestMessageAction(param);
				}

				@Override
				public void onCancel() {

				}
			});
			dialog.show();
			break;
		default:
			break;
		}
	}

	@Override
	public void showError(String msg) {
		// showError only shows the message, while showLoadError also ends the refresh with the
		// current row count.
		showMessage(msg);
	}

	@Override
	public void showLoadError(String msg) {
		// 错误提示
		showMessage(msg);
		// 结束刷新
		finishRefresh(adapter.getItemCount());
	}
}
