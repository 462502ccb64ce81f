/*
 * Connects the unit application layout to UnitInApplyFragment. The constructor fills the
 * fragment's view fields and sends clicks on the avatar and the submit button to its onClick.
 * unbind reverses that once and throws if called again.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvelio.hongmen.widget.picture.PictureSelectorSetReturnGv;
import com.ncnews.gfjy.R;
import com.yang.base.widget.CircleImageView;

public class UnitInApplyFragment_ViewBinding implements Unbinder {
  private UnitInApplyFragment target;

  private View viewHeadImg;

  private View viewSubmitApply;

  public UnitInApplyFragment_ViewBinding(final UnitInApplyFragment target, View source) {
    this.target = target;

    View view;
    // The avatar view is looked up once and serves both as the mHeadImg field and as a click
    // target; castView throws if the view in the layout is not a CircleImageView.
    view = Utils.findRequiredView(source, R.id.unit_in_apply_head, "field 'mHeadImg' and method 'onClick'");
    target.mHeadImg = Utils.castView(view, R.id.unit_in_apply_head, "field 'mHeadImg'", CircleImageView.class);
    viewHeadImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each field lookup throws when the id is missing or the view has another type, so the layout
    // must provide all these inputs and both image grids.
    target.mName = Utils.findRequiredViewAsType(source, R.id.unit_in_apply_name, "field 'mName'", EditText.class);
    target.mUnitName = Utils.findRequiredViewAsType(source, R.id.unit_in_apply_unit_name, "field 'mUnitName'", EditText.class);
    target.mReallyName = Utils.findRequiredViewAsType(source, R.id.unit_in_apply_contact_people, "field 'mReallyName'", EditText.class);
    target.mMobile = Utils.findRequiredViewAsType(source, R.id.unit_in_apply_contact_mobile, "field 'mMobile'", EditText.class);
    target.mIntroduction = Utils.findRequiredViewAsType(source, R.id.unit_in_apply_introduction, "field 'mIntroduction'", EditText.class);
    target.mIntroductionContentNum = Utils.findRequiredViewAsType(source, R.id.introduction_content_num, "field 'mIntroductionContentNum'", TextView.class);
    target.mCardImgGv = Utils.findRequiredViewAsType(source, R.id.unit_in_apply_card_img_gv, "field 'mCardImgGv'", PictureSelectorSetReturnGv.class);
    target.mOtherImgGv = Utils.findRequiredViewAsType(source, R.id.unit_in_apply_other_img_gv, "field 'mOtherImgGv'", PictureSelectorSetReturnGv.class);
    // The submit button is only a click target and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.submit_apply, "method 'onClick'");
    viewSubmitApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnitInApplyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target here makes any repeated unbind hit the check above and throw.
    this.target = null;

    // Dropping the fragment's view references and then the two listeners releases the fragment's
    // hold on the destroyed layout and the listeners' hold on the fragment.
    target.mHeadImg = null;
    target.mName = null;
    target.mUnitName = null;
    target.mReallyName = null;
    target.mMobile = null;
    target.mIntroduction = null;
    target.mIntroductionContentNum = null;
    target.mCardImgGv = null;
    target.mOtherImgGv = null;

    viewHeadImg.setOnClickListener(null);
    viewHeadImg = null;
    viewSubmitApply.setOnClickListener(null);
    viewSubmitApply = null;
  }
}
