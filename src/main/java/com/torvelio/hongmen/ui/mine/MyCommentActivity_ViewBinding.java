/*
 * Fills MyCommentActivity's tab strip and pager fields from the root view, and unbind sets them
 * back to null.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import binding.ViewFinder;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    target.mTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.frg_supply_own_tab, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.frg_supply_own_vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    // The first unbind nulls target, so a second call throws here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
