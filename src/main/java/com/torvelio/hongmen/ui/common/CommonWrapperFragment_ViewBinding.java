/*
 * Binds CommonWrapperFragment's label recycler view and no-scroll pager from the inflated source
 * view, and clears both fields in unbind. It sets no click listeners, so unbind only nulls fields.
 * The target is cleared first, so a second unbind throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.NoScrollViewPager;

import binding.ViewFinder;

public class CommonWrapperFragment_ViewBinding implements Unbinder {
    private CommonWrapperFragment target;

    public CommonWrapperFragment_ViewBinding(CommonWrapperFragment target, View source) {
        this.target = target;

        target.mLabelRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.labelRecyclerView, "field 'mLabelRecyclerView'", RecyclerView.class);
        target.mViewPager = ViewFinder.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", NoScrollViewPager.class);
    }

    @Override
    public void unbind() {
        CommonWrapperFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLabelRecyclerView = null;
        target.mViewPager = null;
    }
}
