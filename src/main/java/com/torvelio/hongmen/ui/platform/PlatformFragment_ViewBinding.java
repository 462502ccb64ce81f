/*
 * Connects PlatformFragment's RecyclerView field to the view with id frg_platform_rv when
 * constructed, and clears that field on unbind.
 */
package com.torvelio.hongmen.ui.platform;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class PlatformFragment_ViewBinding implements Unbinder {
    private PlatformFragment target;

    public PlatformFragment_ViewBinding(final PlatformFragment target, View source) {
        this.target = target;
        target.frg_effect_rv = ViewFinder.findRequiredViewAsType(source, R.id.frg_platform_rv, "field 'frg_effect_rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        final PlatformFragment target = this.target;
        // A second unbind finds target already null and throws, so unbind succeeds at most once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.frg_effect_rv = null;
    }
}
