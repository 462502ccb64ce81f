/*
 * Assigns EffectFragment's RecyclerView field from the inflated view and clears it in unbind; a
 * second unbind throws IllegalStateException because target is already null.
 */
package com.torvelio.hongmen.ui.effect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.ViewFinder;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

public class EffectFragment_ViewBinding implements Unbinder {
  private EffectFragment target;

  public EffectFragment_ViewBinding(EffectFragment target, View source) {
    this.target = target;

    target.frg_effect_rv = ViewFinder.findRequiredViewAsType(source, R.id.frg_effect_rv, "field 'frg_effect_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EffectFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_effect_rv = null;
  }
}
