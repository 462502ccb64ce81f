/*
 * Connects CollectNewsActivity to its layout: the constructor finds the list, the select-all label
 * and the delete bar in source and assigns them to the activity's fields. It attaches debouncing
 * click listeners to the select-all label and the delete text, both forwarding to the activity's
 * onClick. unbind clears those fields, removes the listeners and drops its own references, and a
 * second call throws.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class CollectNewsActivity_ViewBinding implements Unbinder {
    private CollectNewsActivity target;

    /**
     * Held only so unbind can detach the listeners from the two clickable views.
     */
    private View selectAllView;
    private View deleteView;

    public CollectNewsActivity_ViewBinding(final CollectNewsActivity target, View source) {
        this.target = target;

        View view;
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        // The select-all view is both a field and a click target, so it is found once and cast to
        // TextView.
        view = Utils.findRequiredView(source, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll' and method 'onClick'");
        target.actMyCollectSelectAll = Utils.castView(view, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The delete bar is only a field; its visibility is toggled by the activity, and it has no
        // listener here.
        target.actMyCollectDeleteRl = Utils.findRequiredViewAsType(source, R.id.act_my_collect_delete_rl, "field 'actMyCollectDeleteRl'", RelativeLayout.class);
        // The delete text has no field on the activity, only a click listener.
        view = Utils.findRequiredView(source, R.id.act_my_collect_delete_tv, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        CollectNewsActivity target = this.target;
        // target is nulled on the first unbind, so calling it again throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPullRefreshView = null;
        target.actMyCollectSelectAll = null;
        target.actMyCollectDeleteRl = null;

        selectAllView.setOnClickListener(null);
        selectAllView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
