/*
 * Binds ReportMaterialListAcitivity's mPullRefreshView field to the RecyclerView with that id in
 * the source layout, and clears the field again on unbind, which may run only once.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class ReportMaterialListAcitivity_ViewBinding implements Unbinder {
    private ReportMaterialListAcitivity target;

    public ReportMaterialListAcitivity_ViewBinding(ReportMaterialListAcitivity target, View source) {
        this.target = target;
        target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ReportMaterialListAcitivity target = this.target;
        // target is nulled before the field is cleared, so a repeated unbind fails on this check.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mPullRefreshView = null;
    }
}
