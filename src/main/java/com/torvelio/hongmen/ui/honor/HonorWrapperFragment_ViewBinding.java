/*
 * Assigns the tag list and the pager of `HonorWrapperFragment` from the inflated view, failing on
 * a missing id, and clears both fields on `unbind`.
 */
package com.torvelio.hongmen.ui.honor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.NoScrollViewPager;

public class HonorWrapperFragment_ViewBinding implements Unbinder {
  private HonorWrapperFragment target;

  public HonorWrapperFragment_ViewBinding(HonorWrapperFragment target, View source) {
    this.target = target;

    target.mLabelRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.labelRecyclerView, "field 'mLabelRecyclerView'", RecyclerView.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    HonorWrapperFragment target = this.target;
    // A second `unbind` throws, because the first call clears the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLabelRecyclerView = null;
    target.mViewPager = null;
  }
}
