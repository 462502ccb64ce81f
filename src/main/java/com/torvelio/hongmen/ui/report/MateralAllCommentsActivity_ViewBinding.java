/*
 * Binds the comment list's RecyclerView to the activity field and routes the write button to the
 * activity's onClick through a debounced listener. unbind clears the field and detaches the
 * listener, and it can run only once.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class MateralAllCommentsActivity_ViewBinding implements Unbinder {

    private MateralAllCommentsActivity target;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View writeView;

    public MateralAllCommentsActivity_ViewBinding(MateralAllCommentsActivity target, View source) {
        this.target = target;

        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);

        View view1 = Utils.findRequiredView(source, R.id.act_all_comments_write, "method 'onClick'");
        writeView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        MateralAllCommentsActivity target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPullRefreshView = null;

        writeView.setOnClickListener(null);
        writeView = null;
    }
}
