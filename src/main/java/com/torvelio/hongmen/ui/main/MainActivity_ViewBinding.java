/*
 * Fills MainActivity's six view fields from the inflated layout by id, checking each against its
 * expected type, and clears them again on unbind. Unlike the guide screen's binding, it attaches
 * no listeners. MainActivity sets its own click listeners in initView, and those stay on the views
 * after unbind.
 */
package com.torvelio.hongmen.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvelio.hongmen.widget.BottomNavBar;
import com.ncnews.gfjy.R;
import com.yang.base.widget.NoScrollViewPager;

import binding.ViewFinder;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // MainActivity.initView uses these fields without null checks, so all of them must be
        // bound before it runs.
        target.advert_page_layout = ViewFinder.findRequiredViewAsType(source, R.id.advert_page_layout, "field 'advert_page_layout'", FrameLayout.class);
        target.skip_liner = ViewFinder.findRequiredViewAsType(source, R.id.skip_liner, "field 'skip_liner'", LinearLayout.class);
        target.dialog_advert_img = ViewFinder.findRequiredViewAsType(source, R.id.dialog_advert_img, "field 'dialog_advert_img'", ImageView.class);
        target.skip_time_tv = ViewFinder.findRequiredViewAsType(source, R.id.skip_time_tv, "field 'skip_time_tv'", TextView.class);
        target.act_main_vp = ViewFinder.findRequiredViewAsType(source, R.id.act_main_vp, "field 'act_main_vp'", NoScrollViewPager.class);
        target.act_main_bnb = ViewFinder.findRequiredViewAsType(source, R.id.act_main_bnb, "field 'act_main_bnb'", BottomNavBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A repeated unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.advert_page_layout = null;
        target.skip_liner = null;
        target.dialog_advert_img = null;
        target.skip_time_tv = null;
        target.act_main_vp = null;
        target.act_main_bnb = null;
    }
}
