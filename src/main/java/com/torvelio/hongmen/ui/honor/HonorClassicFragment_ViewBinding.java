/*
 * Assigns the two `RecyclerView` fields of `HonorClassicFragment` from the inflated view when
 * constructed, and sets them back to null on `unbind`. Lookup fails for a missing required view.
 */
package com.torvelio.hongmen.ui.honor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

public class HonorClassicFragment_ViewBinding implements Unbinder {
  private HonorClassicFragment target;

  public HonorClassicFragment_ViewBinding(HonorClassicFragment target, View source) {
    this.target = target;

    target.mTop3RecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.top3RecyclerView, "field 'mTop3RecyclerView'", RecyclerView.class);
    target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HonorClassicFragment target = this.target;
    // A second `unbind` throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTop3RecyclerView = null;
    target.mPullRefreshView = null;
  }
}
