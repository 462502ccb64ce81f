/*
 * Binds the frg_function_rv RecyclerView from the root view into FunctionFragment's field and
 * clears it on unbind; target is nulled first, so unbinding twice throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.function;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.Utils;

public class FunctionFragment_ViewBinding implements Unbinder {
  private FunctionFragment target;

  public FunctionFragment_ViewBinding(FunctionFragment target, View source) {
    this.target = target;

    target.frg_function_rv = Utils.findRequiredViewAsType(source, R.id.frg_function_rv, "field 'frg_function_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FunctionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frg_function_rv = null;
  }
}
