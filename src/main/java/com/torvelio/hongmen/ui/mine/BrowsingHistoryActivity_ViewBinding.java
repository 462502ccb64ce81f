/*
 * Connects BrowsingHistoryActivity to its layout. The constructor looks up the list, the
 * select-all text and the delete bar and stores them in the activity's fields. It routes clicks on
 * the select-all text and the delete text to the same onClick, which tells them apart by view id.
 * The click views are kept here so unbind can detach their listeners after nulling the activity's
 * fields, and a second unbind throws.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BrowsingHistoryActivity_ViewBinding implements Unbinder {

    private BrowsingHistoryActivity target;

    private View selectAllView;

    private View deleteView;

    public BrowsingHistoryActivity_ViewBinding(final BrowsingHistoryActivity target, View source) {
        this.target = target;

        View view;
        target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
        // The select-all view is both a field and a click source, so it is found once as a plain
        // View. It is then cast to TextView for the field, and the uncast reference is kept for
        // the listener.
        view = Utils.findRequiredView(source, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll' and method 'onClick'");
        target.actMyCollectSelectAll = Utils.castView(view, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll'", TextView.class);
        selectAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick( View clickedView) {
                    target.onClick(clickedView);
                }
            });
        target.actMyCollectDeleteRl = Utils.findRequiredViewAsType(source, R.id.act_my_collect_delete_rl, "field 'actMyCollectDeleteRl'", RelativeLayout.class);
        // The delete text has no field in the activity; it is held only here so that unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.act_my_collect_delete_tv, "method 'onClick'");
        deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick( View clickedView) {
                    target.onClick(clickedView);
                }
            });
    }

    @Override
    public void unbind() {
        BrowsingHistoryActivity target = this.target;
        if ( target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPullRefreshView = null;
        target.actMyCollectSelectAll = null;
        target.actMyCollectDeleteRl = null;

        this.selectAllView.setOnClickListener(null);
        this.selectAllView = null;
        this.deleteView.setOnClickListener(null);
        this.deleteView = null;
    }
}
