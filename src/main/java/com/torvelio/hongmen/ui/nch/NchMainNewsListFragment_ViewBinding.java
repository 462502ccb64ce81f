/*
 * Binds the news-list fragment's RecyclerView from the inflated layout and nulls it again on
 * unbind.
 */
package com.torvelio.hongmen.ui.nch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class NchMainNewsListFragment_ViewBinding implements Unbinder {
    private NchMainNewsListFragment target;

    public NchMainNewsListFragment_ViewBinding(NchMainNewsListFragment target, View source) {
        this.target = target;

        target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NchMainNewsListFragment target = this.target;
        // A second unbind throws instead of silently clearing a field that is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field so any later unbind call fails at the check
        // above.
        this.target = null;

        target.mPullRefreshView = null;
    }
}
