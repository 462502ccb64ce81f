/*
 * Wires a ReportMaterialFragment to its layout. The constructor looks up each required view in the
 * source hierarchy and stores the typed ones in the fragment's fields. It also attaches click
 * listeners that all forward to the fragment's single onClick handler. The views that carry
 * listeners are kept in this object's own fields, so unbind can later detach every listener and
 * drop every reference. unbind may run only once per instance, because a second call throws.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.stx.xhb.xbanner.XBanner;
import com.yang.base.widget.RoundImageView;

import binding.ViewClickListener;
import binding.ViewFinder;

public class ReportMaterialFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the bindings as already
     * released.
     */
    private ReportMaterialFragment target;
    /**
     * Each of these fields holds a view that received a click listener, so unbind can reach it to
     * remove the listener. This includes views the fragment never stores, such as search, follow
     * and release.
     */
    private View recommendedOneLayoutView;
    private View recommendedTwoLayoutView;
    private View searchView;
    private View conversationView;
    private View loginStatusView;
    private View followView;
    private View latestView;
    private View releaseTextView;
    private View releaseImageView;

    public ReportMaterialFragment_ViewBinding(final ReportMaterialFragment target, View source) {
        this.target = target;
        target.frg_home_no_login = ViewFinder.findRequiredViewAsType(source, R.id.frg_home_no_login, "field 'frg_home_no_login'", TextView.class);
        target.frg_home_head = ViewFinder.findRequiredViewAsType(source, R.id.frg_home_head, "field 'frg_home_head'", RoundImageView.class);
        target.mXBanner = ViewFinder.findRequiredViewAsType(source, R.id.xbanner, "field 'mXBanner'", XBanner.class);
        target.recommended_layout = ViewFinder.findRequiredViewAsType(source, R.id.rg_report_material_recommended_layout, "field 'recommended_layout'", LinearLayout.class);
        // The layout is fetched once as a plain View, then cast to LinearLayout for the fragment
        // field. The uncast reference is the one kept for listener removal, and the second
        // recommended layout repeats this two-step pattern.
        View view = ViewFinder.findRequiredView(source, R.id.frg_report_material_recommended_one_layout, "field 'recommended_one_layout' and method 'onClick'");
        target.recommended_one_layout = ViewFinder.castRequiredView(view, R.id.frg_report_material_recommended_one_layout, "field 'recommended_one_layout'", LinearLayout.class);
        this.recommendedOneLayoutView = view;
        // Every listener in this constructor delegates to target.onClick, so the fragment tells
        // the taps apart by the view passed in.
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        // The image and caption of each recommended slot carry no listener; only the enclosing
        // layouts respond to taps.
        target.recommended_one = ViewFinder.findRequiredViewAsType(source, R.id.frg_report_material_recommended_one, "field 'recommended_one'", ImageView.class);
        target.recommended_one_text = ViewFinder.findRequiredViewAsType(source, R.id.frg_report_material_recommended_one_text, "field 'recommended_one_text'", TextView.class);
        View view2 = ViewFinder.findRequiredView(source, R.id.frg_report_material_recommended_two_layout, "field 'recommended_two_layout' and method 'onClick'");
        target.recommended_two_layout = ViewFinder.castRequiredView(view2, R.id.frg_report_material_recommended_two_layout, "field 'recommended_two_layout'", LinearLayout.class);
        this.recommendedTwoLayoutView = view2;
        view2.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view3) {
                target.onClick(view3);
            }
        });
        target.recommended_two = ViewFinder.findRequiredViewAsType(source, R.id.frg_report_material_recommended_two, "field 'recommended_two'", ImageView.class);
        target.recommended_two_text = ViewFinder.findRequiredViewAsType(source, R.id.frg_report_material_recommended_two_text, "field 'recommended_two_text'", TextView.class);
        target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        // From here on the views are bound only for clicks and no fragment field receives them, so
        // the reference kept in this object is the only handle to each one.
        View view3 = ViewFinder.findRequiredView(source, R.id.frg_report_material_follow_tv, "method 'onClick'");
        this.followView = view3;
        view3.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view22) {
                target.onClick(view22);
            }
        });
        View view4 = ViewFinder.findRequiredView(source, R.id.frg_report_material_latest_tv, "method 'onClick'");
        this.latestView = view4;
        view4.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view22) {
                target.onClick(view22);
            }
        });
        View view5 = ViewFinder.findRequiredView(source, R.id.frg_report_material_conversation_tv, "method 'onClick'");
        this.conversationView = view5;
        view5.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view22) {
                target.onClick(view22);
            }
        });
        View view6 = ViewFinder.findRequiredView(source, R.id.release_tv, "method 'onClick'");
        this.releaseTextView = view6;
        view6.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view22) {
                target.onClick(view22);
            }
        });
        View view7 = ViewFinder.findRequiredView(source, R.id.release_img, "method 'onClick'");
        this.releaseImageView = view7;
        view7.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view22) {
                target.onClick(view22);
            }
        });
        View view8 = ViewFinder.findRequiredView(source, R.id.frg_home_search, "method 'onClick'");
        this.searchView = view8;
        view8.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view22) {
                target.onClick(view22);
            }
        });
        View view9 = ViewFinder.findRequiredView(source, R.id.frg_home_login_status, "method 'onClick'");
        this.loginStatusView = view9;
        view9.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View view22) {
                target.onClick(view22);
            }
        });
    }

    /**
     * Releases the fragment's view fields first, then removes the listener from each view that the
     * constructor gave one.
     */
    @Override
    public void unbind() {
        ReportMaterialFragment target = this.target;
        // Guards against a double unbind. The target is nulled before anything else, so a second
        // call fails here instead of calling setOnClickListener on listener views that are already
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.frg_home_no_login = null;
        target.frg_home_head = null;
        target.mXBanner = null;
        target.recommended_layout = null;
        target.recommended_one_layout = null;
        target.recommended_one = null;
        target.recommended_one_text = null;
        target.recommended_two_layout = null;
        target.recommended_two = null;
        target.recommended_two_text = null;
        target.mPullRefreshView = null;
        // Clearing the listener before dropping the reference stops the anonymous listener, which
        // captures the fragment, from keeping it reachable through the view.
        this.recommendedOneLayoutView.setOnClickListener(null);
        this.recommendedOneLayoutView = null;
        this.recommendedTwoLayoutView.setOnClickListener(null);
        this.recommendedTwoLayoutView = null;
        this.followView.setOnClickListener(null);
        this.followView = null;
        this.latestView.setOnClickListener(null);
        this.latestView = null;
        this.conversationView.setOnClickListener(null);
        this.conversationView = null;
        this.releaseTextView.setOnClickListener(null);
        this.releaseTextView = null;
        this.releaseImageView.setOnClickListener(null);
        this.releaseImageView = null;
        this.searchView.setOnClickListener(null);
        this.searchView = null;
        this.loginStatusView.setOnClickListener(null);
        this.loginStatusView = null;
    }
}
