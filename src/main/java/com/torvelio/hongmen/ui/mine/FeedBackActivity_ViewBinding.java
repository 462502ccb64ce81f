/*
 * Connects FeedBackActivity to its layout: the constructor finds the content field and the
 * counter, then routes taps on the title bar's right text to onClick through a debouncing
 * listener. unbind clears these and may be called once only.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * Kept only so unbind can remove the listener from the submit view.
     */
    private View submitView;

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.mContent = Utils.findRequiredViewAsType(source, R.id.act_feedback_content, "field 'mContent'", EditText.class);
        target.mContentNum = Utils.findRequiredViewAsType(source, R.id.act_feedback_content_num, "field 'mContentNum'", TextView.class);
        // The submit view has no field on the activity; only its click listener is set.
        view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // target is nulled on the first unbind, so calling it a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContent = null;
        target.mContentNum = null;

        submitView.setOnClickListener(null);
        submitView = null;
    }
}
