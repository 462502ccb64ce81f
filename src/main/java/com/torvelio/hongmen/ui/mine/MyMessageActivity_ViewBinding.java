/*
 * Binds MyMessageActivity's views from the inflated layout and routes clicks on the select-all
 * text and the delete button to its onClick, which tells them apart by view id. The constructor
 * keeps those two clickable views so unbind can detach their listeners. unbind nulls every bound
 * field and throws if it runs a second time.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewClickListener;
import binding.ViewFinder;

public class MyMessageActivity_ViewBinding implements Unbinder {
	private MyMessageActivity target;

	public MyMessageActivity_ViewBinding(MyMessageActivity target, View source) {
		this.target = target;

		target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
		View view = ViewFinder.findRequiredView(source, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll' and method 'onClick'");
		target.actMyCollectSelectAll = ViewFinder.castView(view, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll'", TextView.class);
		// Kept in a field so unbind can clear this listener after the target reference is gone.
		selectAllView = view;
		view.setOnClickListener(new ViewClickListener() {
									@Override public void doClick(View arg0) {
										target.onClick(arg0);
									}
								});
		target.actMyCollectDeleteRl = ViewFinder.findRequiredViewAsType(source, R.id.act_my_collect_delete_rl, "field 'actMyCollectDeleteRl'", RelativeLayout.class);
		// The delete button has no field on the activity; it is looked up only to attach the click
		// handler.
		view = ViewFinder.findRequiredView(source, R.id.act_my_collect_delete_tv, "method 'onClick'");
		deleteView = view;
		view.setOnClickListener(new ViewClickListener() {
									@Override public void doClick(View arg0) {
										target.onClick(arg0);
									}
								});
	}

	@Override
	public void unbind() {
		MyMessageActivity target = this.target;
		// target doubles as the bound flag: it is null after the first unbind, so a second call
		// throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPullRefreshView = null;
		target.actMyCollectSelectAll = null;
		target.actMyCollectDeleteRl = null;

		selectAllView.setOnClickListener(null);
		selectAllView = null;
		deleteView.setOnClickListener(null);
		deleteView = null;
	}

	private View selectAllView;
	private View deleteView;
}
