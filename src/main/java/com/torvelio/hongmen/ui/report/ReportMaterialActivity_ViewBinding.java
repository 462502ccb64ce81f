/*
 * Binds ReportMaterialActivity's picker and four text fields to their views by id, and routes the
 * title bar's right button to the activity's onClick. unbind clears those fields and the listener
 * and throws if called a second time.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.hongmen.widget.picture.PictureSelectorGvReportMateral;
import com.ncnews.gfjy.R;

public class ReportMaterialActivity_ViewBinding implements Unbinder {
  private ReportMaterialActivity target;

  /**
   * The right button has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View titleBarRightView;

  public ReportMaterialActivity_ViewBinding(final ReportMaterialActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_title, "field 'mTitle'", EditText.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_content, "field 'mContent'", EditText.class);
    target.mImgGv = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_img_gv, "field 'mImgGv'", PictureSelectorGvReportMateral.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_name, "field 'mName'", EditText.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.act_release_graphic_phone, "field 'mPhone'", EditText.class);
    // The description names only the method, since this view is not stored in any activity field.
    view = Utils.findRequiredView(source, R.id.title_bar_right_tv, "method 'onClick'");
    titleBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    ReportMaterialActivity target = this.target;
    // A second unbind finds target already null and fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mImgGv = null;
    target.mName = null;
    target.mPhone = null;

    // Detaching the listener stops the button from keeping a reference to the activity.
    titleBarRightView.setOnClickListener(null);
    titleBarRightView = null;
  }
}
