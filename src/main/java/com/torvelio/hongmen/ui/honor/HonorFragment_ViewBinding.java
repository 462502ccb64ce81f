/*
 * Connects `HonorFragment` to its inflated view. It assigns the tab bar, the pager and the
 * empty-state layout, and routes clicks on the channel, retry and search views to `onClick`.
 * `unbind` clears those fields and removes the listeners.
 */
package com.torvelio.hongmen.ui.honor;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import binding.ViewClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.tablayout.SlidingTabLayout;

public class HonorFragment_ViewBinding implements Unbinder {
  private HonorFragment target;

  private View channelImgView;

  private View retryView;

  private View searchView;

  /**
   * Each lookup is required, so a layout missing any of these ids fails at bind time rather than
   * on first use.
   */
  public HonorFragment_ViewBinding(final HonorFragment target, View source) {
    this.target = target;

    target.mSlidingTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mDataEmptyLayout = ViewFinder.findRequiredViewAsType(source, R.id.mDataEmptyLayout, "field 'mDataEmptyLayout'", LinearLayout.class);
    // The channel, retry and search views are kept in fields only so that `unbind` can detach
    // their listeners later.
    channelImgView = ViewFinder.findRequiredView(source, R.id.channel_img, "method 'onClick'");
    // All three listeners forward the clicked view to the same `onClick`, which tells them apart
    // by id.
    channelImgView.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    retryView = ViewFinder.findRequiredView(source, R.id.mDataEmptyRetry, "method 'onClick'");
    retryView.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    searchView = ViewFinder.findRequiredView(source, R.id.frg_home_search, "method 'onClick'");
    searchView.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Fails on a second call; otherwise it nulls the target's views and removes each click listener.
   */
  @Override
  public void unbind() {
    HonorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mDataEmptyLayout = null;

    channelImgView.setOnClickListener(null);
    channelImgView = null;
    retryView.setOnClickListener(null);
    retryView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
