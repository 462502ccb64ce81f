/*
 * Binds ApplyStatusFailureActivity to its layout. The constructor requires the retry view in
 * source, forwards its debounced clicks to the activity's onClick, and keeps the view so unbind
 * can detach the listener.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyStatusFailureActivity_ViewBinding implements Unbinder {

    private ApplyStatusFailureActivity target;

    private View againView;

    public ApplyStatusFailureActivity_ViewBinding(final ApplyStatusFailureActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.act_apply_status_failure_agin, "method 'onClick'");
        againView = view;
        // The debouncing listener ignores repeat clicks until it re-enables itself on the main
        // thread, so a quick double tap opens InApplyActivity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick( View clickedView) {
                    target.onClick(clickedView);
                }
            });
    }

    @Override
    public void unbind() {
        // The first unbind nulls target, so a second call throws here.
        if ( this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        this.againView.setOnClickListener(null);
        this.againView = null;
    }
}
