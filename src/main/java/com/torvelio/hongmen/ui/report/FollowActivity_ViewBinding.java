/*
 * Attaches FollowActivity's mPullRefreshView field to the RecyclerView with that id inside the
 * source view, and nulls it again in unbind.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class FollowActivity_ViewBinding implements Unbinder {

    private FollowActivity target;

    public FollowActivity_ViewBinding(FollowActivity target, View source) {
        this.target = target;

        target.mPullRefreshView = ViewFinder.findViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FollowActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPullRefreshView = null;
    }

}
