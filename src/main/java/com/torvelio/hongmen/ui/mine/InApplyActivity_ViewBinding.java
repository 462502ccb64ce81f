/*
 * Connects InApplyActivity to its layout. The constructor finds the tab layout and the pager by id
 * in source and stores them in the activity's fields, and unbind sets both back to null.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;
import com.yang.base.widget.tablayout.SlidingTabLayout;

public class InApplyActivity_ViewBinding implements Unbinder {
    private InApplyActivity target;

    public InApplyActivity_ViewBinding(InApplyActivity target, View source) {
        this.target = target;

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.frg_supply_own_tab, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.frg_supply_own_vp, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        InApplyActivity target = this.target;
        // Throws on a second call, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
