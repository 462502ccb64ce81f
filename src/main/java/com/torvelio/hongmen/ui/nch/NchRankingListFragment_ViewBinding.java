/*
 * Binds the ranking fragment's list, banner image and banner divider from the inflated layout;
 * unbind nulls all three and throws IllegalStateException if called twice.
 */
package com.torvelio.hongmen.ui.nch;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class NchRankingListFragment_ViewBinding implements Unbinder {
    private NchRankingListFragment target;

    public NchRankingListFragment_ViewBinding(NchRankingListFragment target, View source) {
        this.target = target;

        target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        target.ranking_banner_img = ViewFinder.findRequiredViewAsType(source, R.id.ranking_banner_img, "field 'ranking_banner_img'", ImageView.class);
        // The divider is bound as a plain View because the fragment only changes its visibility.
        target.ranking_banner_liner_view = ViewFinder.findRequiredView(source, R.id.ranking_banner_liner_view, "field 'ranking_banner_liner_view'");
    }

    @Override
    public void unbind() {
        NchRankingListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so any later unbind call fails at the check
        // above.
        this.target = null;

        target.mPullRefreshView = null;
        target.ranking_banner_img = null;
        target.ranking_banner_liner_view = null;
    }
}
