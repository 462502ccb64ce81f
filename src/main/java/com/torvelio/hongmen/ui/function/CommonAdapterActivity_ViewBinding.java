/*
 * Looks up the ListView and the RecyclerView by id in the given root view and stores them in
 * CommonAdapterActivity's fields; unbind sets both back to null.
 */
package com.torvelio.hongmen.ui.function;

import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.Utils;

public class CommonAdapterActivity_ViewBinding implements Unbinder {
  private CommonAdapterActivity target;

  public CommonAdapterActivity_ViewBinding(CommonAdapterActivity target, View source) {
    this.target = target;

    target.act_common_adapter_lv = Utils.findRequiredViewAsType(source, R.id.act_common_adapter_lv, "field 'act_common_adapter_lv'", ListView.class);
    target.act_common_adapter_rv = Utils.findRequiredViewAsType(source, R.id.act_common_adapter_rv, "field 'act_common_adapter_rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonAdapterActivity target = this.target;
    // target is cleared before the fields are, so a second call to unbind fails here with
    // IllegalStateException instead of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_common_adapter_lv = null;
    target.act_common_adapter_rv = null;
  }
}
