/*
 * Binds CommonListActivity's title text view and connects the title bar's back button to its
 * onClick. The button is kept in a field so that unbind can detach its listener. unbind also
 * clears the title field, and calling it a second time throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.common;

import android.view.View;
import android.widget.TextView;

import butterknife.R;
import butterknife.Unbinder;

import binding.ViewClickListener;
import binding.ViewFinder;

public class CommonListActivity_ViewBinding implements Unbinder {
    private CommonListActivity target;

    private View titleBarBackView;

    public CommonListActivity_ViewBinding(final CommonListActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = ViewFinder.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        view = ViewFinder.findRequiredView(source, com.ncnews.gfjy.R.id.title_bar_back, "method 'onClick'");
        titleBarBackView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        CommonListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind stops at the check above.
        this.target = null;

        target.mTitle = null;

        // Detaching the listener drops the anonymous listener's reference to the activity.
        titleBarBackView.setOnClickListener(null);
        titleBarBackView = null;
    }
}
