/*
 * Connects a PreachFragment's four view fields to views found by id under a root view when
 * constructed, and sets those fields to null again on unbind.
 */
package com.torvelio.hongmen.ui.preach;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.ncnews.gfjy.R;

public class PreachFragment_ViewBinding implements Unbinder {
  private PreachFragment target;

  public PreachFragment_ViewBinding(PreachFragment target, View source) {
    this.target = target;

    target.mPic = ViewFinder.findRequiredView(source, R.id.frg_service_pic, "field 'mPic'", ImageView.class);
    target.mLabelRecyclerView = ViewFinder.findRequiredView(source, R.id.labelRecyclerView, "field 'mLabelRecyclerView'", RecyclerView.class);
    target.mPullEmptyLayout = ViewFinder.findRequiredView(source, R.id.mPullEmptyLayout, "field 'mPullEmptyLayout'", RelativeLayout.class);
    target.mPullRefreshView = ViewFinder.findRequiredView(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PreachFragment target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields so the fragment no longer keeps the views.
    target.mPic = null;
    target.mLabelRecyclerView = null;
    target.mPullEmptyLayout = null;
    target.mPullRefreshView = null;
  }
}
