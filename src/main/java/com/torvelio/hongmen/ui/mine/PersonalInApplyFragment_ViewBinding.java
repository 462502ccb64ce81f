/*
 * Looks up PersonalInApplyFragment's views by id and assigns them to its fields. Clicks on the
 * avatar and the submit button both go to the fragment's onClick, which tells them apart by view
 * id. unbind nulls every field, detaches both listeners and throws if it is called a second time.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.torvelio.hongmen.widget.picture.PictureSelectorSetReturnGv;
import com.ncnews.gfjy.R;
import com.yang.base.widget.CircleImageView;

import binding.ViewClickListener;
import binding.ViewFinder;

public class PersonalInApplyFragment_ViewBinding implements Unbinder {
	private PersonalInApplyFragment target;

	/**
	 * Kept so that unbind can remove the click listener from the avatar.
	 */
	private View headView;
	private View submitView;

	public PersonalInApplyFragment_ViewBinding(final PersonalInApplyFragment target, View source) {
		this.target = target;

		View view;
		// The avatar view is both a field and a click target, so it is found first and then cast.
		view = ViewFinder.findRequiredView(source, R.id.personal_in_apply_head,
				"field 'mHeadImg' and method 'onClick'");
		target.mHeadImg = ViewFinder.castView(view,
				R.id.personal_in_apply_head,
				"field 'mHeadImg'",
				CircleImageView.class);
		headView = view;
		// ViewClickListener calls doClick, which passes the view to the fragment so it can branch
		// on the id.
		view.setOnClickListener(new ViewClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
		target.mName = ViewFinder.findRequiredViewAsType(source,
				R.id.personal_in_apply_name,
				"field 'mName'",
				EditText.class);
		target.mReallyName = ViewFinder.findRequiredViewAsType(source,
				R.id.personal_in_apply_really_name,
				"field 'mReallyName'",
				EditText.class);
		target.mMobile = ViewFinder.findRequiredViewAsType(source,
				R.id.personal_in_apply_mobile,
				"field 'mMobile'",
				EditText.class);
		target.mIntroduction = ViewFinder.findRequiredViewAsType(source,
				R.id.personal_in_apply_introduction,
				"field 'mIntroduction'",
				EditText.class);
		target.mIntroductionContentNum = ViewFinder.findRequiredViewAsType(source,
				R.id.introduction_content_num,
				"field 'mIntroductionContentNum'",
				TextView.class);
		target.mCardImgGv = ViewFinder.findRequiredViewAsType(source,
				R.id.personal_card_img_gv,
				"field 'mCardImgGv'",
				PictureSelectorSetReturnGv.class);
		target.mOtherImgGv = ViewFinder.findRequiredViewAsType(source,
				R.id.personal_other_img_gv,
				"field 'mOtherImgGv'",
				PictureSelectorSetReturnGv.class);

		// The submit button is not stored in the fragment; it is kept here only to detach its
		// listener later.
		view = ViewFinder.findRequiredView(source, R.id.submit_apply, "method 'onClick'");
		submitView = view;
		view.setOnClickListener(new ViewClickListener() {
			@Override
			public void doClick(View view) {
				target.onClick(view);
			}
		});
	}

	@Override
	public void unbind() {
		PersonalInApplyFragment target = this.target;
		// this.target is nulled before the fields, which makes a second unbind throw.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mHeadImg = null;
		target.mName = null;
		target.mReallyName = null;
		target.mMobile = null;
		target.mIntroduction = null;
		target.mIntroductionContentNum = null;
		target.mCardImgGv = null;
		target.mOtherImgGv = null;

		// Detaching the listeners drops their references to the fragment.
		headView.setOnClickListener(null);
		headView = null;
		submitView.setOnClickListener(null);
		submitView = null;
	}
}
