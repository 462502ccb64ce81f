/*
 * Binds CommonContainerFragment's tab layout, pager and empty layout from an inflated source view,
 * and sends clicks on three views to its onClick. Each clickable view is kept in a field so that
 * unbind can remove its listener. unbind clears the fragment's fields and those listeners, and a
 * second call throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.common;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import binding.ViewClickListener;
import binding.ViewFinder;

public class CommonContainerFragment_ViewBinding implements Unbinder {
    private CommonContainerFragment target;

    private View channelImgView;
    private View dataEmptyRetryView;
    private View searchView;

    public CommonContainerFragment_ViewBinding(final CommonContainerFragment target, View source) {
        this.target = target;

        // One local is reused for each clickable view, and the matching field keeps it for unbind.
        View view;
        target.mSlidingTabLayout = ViewFinder.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.mDataEmptyLayout = ViewFinder.findRequiredViewAsType(source, R.id.mDataEmptyLayout, "field 'mDataEmptyLayout'", LinearLayout.class);
        view = ViewFinder.findRequiredView(source, R.id.channel_img, "method 'onClick'");
        channelImgView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same onClick, which tells the views apart by id.
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.mDataEmptyRetry, "method 'onClick'");
        dataEmptyRetryView = view;
        view.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.frg_home_search, "method 'onClick'");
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
        // The target is cleared first, so a repeated unbind fails at the null check and does not
        // touch fields that are already released.
        CommonContainerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.mDataEmptyLayout = null;

        // Removing the listeners drops the anonymous listeners' references to the fragment.
        channelImgView.setOnClickListener(null);
        channelImgView = null;
        dataEmptyRetryView.setOnClickListener(null);
        dataEmptyRetryView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
