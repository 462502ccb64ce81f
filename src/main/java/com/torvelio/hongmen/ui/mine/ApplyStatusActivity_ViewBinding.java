/*
 * Binds ApplyStatusActivity to its layout. The constructor looks up the mobile view, which must
 * exist in source, and routes its clicks through a debouncing listener to the activity's onClick.
 * unbind detaches that listener and drops both references.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ApplyStatusActivity_ViewBinding implements Unbinder {
  private ApplyStatusActivity target;
  
  private View mobileView;
  
  public ApplyStatusActivity_ViewBinding(ApplyStatusActivity target, View source) {
    this.target = target;
    View view = Utils.findRequiredView(source, R.id.act_apply_status_mobile, "method 'onClick'");
    this.mobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clickedView) {
            target.onClick(clickedView);
          }
        });
  }
  
  @Override
  public void unbind() {
    ApplyStatusActivity applyStatusActivity = this.target;
    // A null target means unbind already ran, so a second call falls through to the exception.
    if (applyStatusActivity != null) {
      this.target = null;
      this.mobileView.setOnClickListener(null);
      this.mobileView = null;
      return;
    } 
    throw new IllegalStateException("Bindings already cleared.");
  }
}
