/*
 * Fills the fragment's seven view fields by id from the given root view and clears them again on
 * unbind. The constructor must run before the fragment uses those fields. unbind works once: a
 * second call finds the target gone and throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class ServiceFragment_ViewBinding implements Unbinder {

    private ServiceFragment target;

    /**
     * Every lookup is required and typed, so each id must exist in the root view with the expected
     * class.
     */
    public ServiceFragment_ViewBinding(ServiceFragment target, View sourceView) {
        this.target = target;

        target.mPic = ViewFinder.findRequiredViewAsType(sourceView, R.id.frg_service_pic, "field 'mPic'", ImageView.class);
        target.mLabelRecyclerView = ViewFinder.findRequiredViewAsType(sourceView, R.id.labelRecyclerView, "field 'mLabelRecyclerView'", RecyclerView.class);
        target.mLabelRecyclerViewScrolled = ViewFinder.findRequiredViewAsType(sourceView, R.id.labelRecyclerViewScrolled, "field 'mLabelRecyclerViewScrolled'", RecyclerView.class);
        target.mPullEmptyLayout = ViewFinder.findRequiredViewAsType(sourceView, R.id.mPullEmptyLayout, "field 'mPullEmptyLayout'", RelativeLayout.class);
        target.mPullRefreshView = ViewFinder.findRequiredViewAsType(sourceView, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        target.appBarLayout = ViewFinder.findRequiredViewAsType(sourceView, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
        target.toolbar = ViewFinder.findRequiredViewAsType(sourceView, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        ServiceFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields so any later unbind call fails fast.
        this.target = null;

        target.mPic = null;
        target.mLabelRecyclerView = null;
        target.mLabelRecyclerViewScrolled = null;
        target.mPullEmptyLayout = null;
        target.mPullRefreshView = null;
        target.appBarLayout = null;
        target.toolbar = null;
    }
}
