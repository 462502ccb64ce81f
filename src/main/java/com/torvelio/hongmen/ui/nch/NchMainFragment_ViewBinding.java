/*
 * Wires the main fragment's views: the constructor looks up the tab strip, the pager and the
 * search button in the inflated layout and routes search clicks to onClick, and unbind undoes all
 * of it.
 */
package com.torvelio.hongmen.ui.nch;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import binding.ViewClickListener;
import binding.ViewFinder;

public class NchMainFragment_ViewBinding implements Unbinder {
    private NchMainFragment target;

    private View searchView;

    public NchMainFragment_ViewBinding(final NchMainFragment target, View source) {
        this.target = target;

        View view;
        target.mSlidingTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        view = ViewFinder.findRequiredView(source, R.id.frg_home_search, "method 'onClick'");
        // Kept so unbind can detach the click listener, since the fragment has no field for the
        // search button.
        searchView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NchMainFragment target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields so any later unbind call fails at the check
        // above.
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;

        searchView.setOnClickListener(null);
        searchView = null;
    }
}
