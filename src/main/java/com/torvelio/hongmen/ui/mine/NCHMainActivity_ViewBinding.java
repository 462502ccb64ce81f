package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.torvelio.hongmen.widget.ToolbarLayout;
import com.ncnews.gfjy.R;
import com.yang.base.widget.CircleImageView;
import com.yang.base.widget.tablayout.SlidingTabLayout;

/**
 * Attaches NCHMainActivity's header, app bar, pager and tab views from the inflated layout and
 * routes follow-button clicks to its onClick. unbind clears every field and removes that click
 * listener. Calling unbind twice throws.
 */
public class NCHMainActivity_ViewBinding implements Unbinder {
  private NCHMainActivity target;

  /**
   * Kept so that unbind can detach the click listener from the follow button.
   */
  private View focusView;

  public NCHMainActivity_ViewBinding(final NCHMainActivity target, View source) {
    this.target = target;

    View view;
    target.mLogoImg = Utils.findRequiredViewAsType(source, R.id.n_c_h_main_logo, "field 'mLogoImg'", CircleImageView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.n_c_h_main_name, "field 'mNameTv'", TextView.class);
    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.n_c_h_main_desc, "field 'mDescTv'", TextView.class);
    target.mReadLookTv = Utils.findRequiredViewAsType(source, R.id.act_n_c_h_main_read_look_tv, "field 'mReadLookTv'", TextView.class);
    // This view fills a field and also carries the click handler, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.act_n_c_h_main_focus_ck, "field 'mFocusCk' and method 'onClick'");
    target.mFocusCk = Utils.castView(view, R.id.act_n_c_h_main_focus_ck, "field 'mFocusCk'", TextView.class);
    focusView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup fails at bind time if the layout lacks the id or holds a view of another type.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_toolbar_layout, "field 'mToolbarLayout'", ToolbarLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_vp, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.act_personal_homepage_tab, "field 'mTabLayout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    NCHMainActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLogoImg = null;
    target.mNameTv = null;
    target.mDescTv = null;
    target.mReadLookTv = null;
    target.mFocusCk = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Removes the listener first so the button no longer holds a reference back to the activity
    // through the anonymous listener.
    focusView.setOnClickListener(null);
    focusView = null;
  }
}
