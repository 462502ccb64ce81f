/*
 * Connects GuideActivity to its inflated layout. The constructor looks up the pager and the button
 * by id, stores them in the activity's fields and routes clicks on the button to
 * GuideActivity.onClick. unbind reverses this, clearing the fields and the click listener so the
 * views no longer reference the activity.
 */
package com.torvelio.hongmen.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewClickListener;
import binding.ViewFinder;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View buttonView;

    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        target.act_guide_vp = ViewFinder.findRequiredViewAsType(source, R.id.act_guide_vp, "field 'act_guide_vp'", ViewPager.class);
        // The button view is kept in a field so unbind can detach the same listener later.
        buttonView = ViewFinder.findRequiredView(source, R.id.act_guide_btn, "field 'act_guide_btn' and method 'onClick'");
        target.act_guide_btn = ViewFinder.castView(buttonView, R.id.act_guide_btn, "field 'act_guide_btn'", TextView.class);
        buttonView.setOnClickListener(new ViewClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind call fails here, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.act_guide_vp = null;
        target.act_guide_btn = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
