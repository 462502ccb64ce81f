/*
 * Attaches click listeners to the two menu buttons of ReportMaterialManageActivity, both
 * forwarding to its onClick, and keeps the views so unbind can detach them.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewClickListener;
import binding.ViewFinder;

public class ReportMaterialManageActivity_ViewBinding implements Unbinder {
    private ReportMaterialManageActivity target;
    private View goMaterialView;
    private View myMaterialView;

    /**
     * Neither button is stored in the activity; each is found by id only to receive a listener.
     */
    public ReportMaterialManageActivity_ViewBinding(ReportMaterialManageActivity argTarget, View argSource) {
        this.target = argTarget;
        View view = ViewFinder.findView(argSource, R.id.go_report_material, "method 'onClick'");
        goMaterialView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
        view = ViewFinder.findView(argSource, R.id.my_report_material, "method 'onClick'");
        myMaterialView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View arg0) {
                argTarget.onClick(arg0);
            }
        });
    }

    /**
     * Throws if already cleared; otherwise drops the target and removes both listeners, so later
     * clicks no longer reach the activity.
     */
    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        goMaterialView.setOnClickListener(null);
        goMaterialView = null;
        myMaterialView.setOnClickListener(null);
        myMaterialView = null;
    }
}
