/*
 * Binds VideoFragment's three views from a source view and routes clicks on the login-status and
 * search views to its onClick; unbind undoes this once. Both click listeners are ButterKnife
 * debouncing listeners, which drop a click that arrives right after another.
 */
package com.torvelio.hongmen.ui.video;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;
import com.yang.base.widget.RoundImageView;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    /**
     * Kept so that unbind can remove the listeners set in the constructor.
     */
    private View viewView;
    private View viewView2;

    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so the
        // layout must contain all of these ids with matching types.
        target.frg_home_no_login = Utils.findRequiredViewAsType(source, R.id.frg_home_no_login, "field 'frg_home_no_login'", TextView.class);
        target.frg_home_head = Utils.findRequiredViewAsType(source, R.id.frg_home_head, "field 'frg_home_head'", RoundImageView.class);
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.frg_home_login_status, "method 'onClick'");
        viewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.frg_home_search, "method 'onClick'");
        viewView2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        // A second unbind throws instead of passing silently, because target is cleared by the
        // first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frg_home_no_login = null;
        target.frg_home_head = null;
        target.mPullRefreshView = null;

        viewView.setOnClickListener(null);
        viewView = null;
        viewView2.setOnClickListener(null);
        viewView2 = null;

    }
}
