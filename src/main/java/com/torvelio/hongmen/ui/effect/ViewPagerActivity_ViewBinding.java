/*
 * Assigns ViewPagerActivity's TabLayout and ViewPager fields from the inflated view, and clears
 * both in unbind. A second unbind throws IllegalStateException because target is set to null on
 * the first call.
 */
package com.torvelio.hongmen.ui.effect;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.ncnews.gfjy.R;

public class ViewPagerActivity_ViewBinding implements Unbinder {
  private ViewPagerActivity target;

  public ViewPagerActivity_ViewBinding(ViewPagerActivity target, View source) {
    this.target = target;

    target.mTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ViewPagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
