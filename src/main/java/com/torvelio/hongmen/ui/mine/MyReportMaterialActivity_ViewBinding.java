/*
 * Binds the activity's layout to its fields: it looks up the list, the select-all text and the
 * delete bar, and routes clicks on the select-all and delete views to the activity's onClick.
 * unbind reverses this once, clearing the fields and listeners.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

/**
 * Keeps the two click-wired views so unbind can remove their listeners.
 */
public class MyReportMaterialActivity_ViewBinding implements Unbinder {
  private MyReportMaterialActivity target;

  private View selectAllView;

  private View deleteView;

  /**
   * Each lookup is required, so a missing id in the layout fails here during binding.
   */
  public MyReportMaterialActivity_ViewBinding(final MyReportMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll' and method 'onClick'");
    target.actMyCollectSelectAll = ViewFinder.castView(view, R.id.act_my_collect_select_all, "field 'actMyCollectSelectAll'", TextView.class);
    selectAllView = view;
    // Both click views forward to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.actMyCollectDeleteRl = ViewFinder.findRequiredViewAsType(source, R.id.act_my_collect_delete_rl, "field 'actMyCollectDeleteRl'", RelativeLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.act_my_collect_delete_tv, "method 'onClick'");
    deleteView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyReportMaterialActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
    target.actMyCollectSelectAll = null;
    target.actMyCollectDeleteRl = null;

    // Listeners are removed so the views stop calling into the activity.
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
