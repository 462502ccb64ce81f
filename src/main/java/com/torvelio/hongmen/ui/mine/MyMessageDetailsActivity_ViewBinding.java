/*
 * Looks up the four views MyMessageDetailsActivity displays and stores them in its fields, passing
 * each lookup the field's name as a description, then nulls them again on unbind. A second unbind
 * throws IllegalStateException because target is cleared on the first.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class MyMessageDetailsActivity_ViewBinding implements Unbinder {
	private MyMessageDetailsActivity target;

	public MyMessageDetailsActivity_ViewBinding(MyMessageDetailsActivity target, View source) {
		this.target = target;

		target.mtitleTv = ViewFinder.findRequiredViewAsType(source, R.id.act_my_message_detail_title_tv, "field 'mtitleTv'", TextView.class);
		target.mTimeTv = ViewFinder.findRequiredViewAsType(source, R.id.act_my_message_detail_time_tv, "field 'mTimeTv'", TextView.class);
		target.mContentTv = ViewFinder.findRequiredViewAsType(source, R.id.act_my_message_detail_content_tv, "field 'mContentTv'", TextView.class);
		target.mImgRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.act_my_message_detail_img_rv, "field 'mImgRecyclerView'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		MyMessageDetailsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mtitleTv = null;
		target.mTimeTv = null;
		target.mContentTv = null;
		target.mImgRecyclerView = null;
	}
}
