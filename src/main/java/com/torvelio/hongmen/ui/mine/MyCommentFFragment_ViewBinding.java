/*
 * Fills MyCommentFFragment's RecyclerView field from the root view, and unbind sets it back to
 * null.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import binding.ViewFinder;

public class MyCommentFFragment_ViewBinding implements Unbinder {
  private MyCommentFFragment target;

  public MyCommentFFragment_ViewBinding(MyCommentFFragment target, View source) {
    this.target = target;

    target.mPullRefreshView = ViewFinder.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCommentFFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPullRefreshView = null;
  }
}
