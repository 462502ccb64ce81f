/*
 * Binds NchNewsListFragment's RecyclerView field from the inflated view and clears it on unbind.
 * unbind works once; a second call finds target null and throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class NchNewsListFragment_ViewBinding implements Unbinder {
	private NchNewsListFragment target;

	public NchNewsListFragment_ViewBinding(NchNewsListFragment target, View source) {
		this.target = target;
		target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source,
				R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		NchNewsListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mPullRefreshView = null;
	}
}
