/*
 * Binds the fragment's single RecyclerView field from the layout and clears it on unbind; a second
 * unbind throws because target is nulled on the first.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class MyReplyFragment_ViewBinding implements Unbinder {
	private MyReplyFragment target;

	public MyReplyFragment_ViewBinding(MyReplyFragment target, View source) {
		this.target = target;

		target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		MyReplyFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mPullRefreshView = null;
	}
}
