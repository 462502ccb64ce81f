/*
 * Wires DynamicFragment to its inflated view. The constructor assigns the tab layout, pager and
 * empty layout fields, and attaches listeners to the channel image, retry and search views that
 * all forward to the fragment's onClick. unbind reverses every step and may run only once.
 */
package com.torvelio.hongmen.ui.dynamic;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import binding.ViewClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.tablayout.SlidingTabLayout;

public class DynamicFragment_ViewBinding implements Unbinder {
  private DynamicFragment target;

  /**
   * Click views are kept here so unbind can detach their listeners.
   */
  private View viewChannelImg;

  private View viewDataEmptyRetry;

  private View viewSearch;

  public DynamicFragment_ViewBinding(final DynamicFragment target, View source) {
    this.target = target;

    View view;
    target.mSlidingTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.mDataEmptyLayout = ViewFinder.findRequiredViewAsType(source, R.id.mDataEmptyLayout, "field 'mDataEmptyLayout'", LinearLayout.class);
    view = ViewFinder.findRequiredView(source, R.id.channel_img, "method 'onClick'");
    viewChannelImg = view;
    // Each listener passes the clicked view through, so onClick can choose its branch by the view
    // id.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.mDataEmptyRetry, "method 'onClick'");
    viewDataEmptyRetry = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.frg_home_search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicFragment target = this.target;
    // A second unbind throws, because target is set to null on the first call before anything else
    // is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mDataEmptyLayout = null;

    // Clearing the listeners removes the views' references to the fragment held through the
    // anonymous listeners.
    viewChannelImg.setOnClickListener(null);
    viewChannelImg = null;
    viewDataEmptyRetry.setOnClickListener(null);
    viewDataEmptyRetry = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
