/*
 * Attaches NchNewsAllListFragment's RecyclerView from the inflated layout and clears it on unbind.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class NchNewsAllListFragment_ViewBinding implements Unbinder {
  private NchNewsAllListFragment target;

  public NchNewsAllListFragment_ViewBinding(NchNewsAllListFragment target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no RecyclerView with this id.
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NchNewsAllListFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
  }
}
