/*
 * Links LatestActivity's RecyclerView field to the view inflated under R.id.mPullRefreshView, and
 * clears that link again on unbind.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class LatestActivity_ViewBinding implements Unbinder {
    private LatestActivity activity;

    public LatestActivity_ViewBinding(LatestActivity activity, View source) {
        this.activity = activity;
        activity.mPullRefreshView = ViewFinder.findViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LatestActivity target = activity;
        // A second unbind throws, because the activity reference is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;
        target.mPullRefreshView = null;
    }
}
