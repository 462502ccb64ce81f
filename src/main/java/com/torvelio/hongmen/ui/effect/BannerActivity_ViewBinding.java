/*
 * Assigns BannerActivity's banner field from the inflated view and clears it in unbind; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.torvelio.hongmen.ui.effect;

import android.view.View;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.youth.banner.Banner;

public class BannerActivity_ViewBinding implements Unbinder {
  private BannerActivity target;

  public BannerActivity_ViewBinding(BannerActivity target, View source) {
    this.target = target;

    target.act_banner_banner = ViewFinder.findRequiredViewAsType(source, R.id.act_banner_banner, "field 'act_banner_banner'", Banner.class);
  }

  @Override
  public void unbind() {
    BannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_banner_banner = null;
  }
}
