/*
 * Binds the RecyclerView with id mPullRefreshView into the activity field and attaches a debounced
 * click listener to act_all_comments_write, which forwards to onClick. The debouncing ignores
 * rapid repeated taps on that button. unbind may run only once: it clears the field, detaches the
 * click listener and drops the stored view, and a second call throws IllegalStateException.
 */
package com.torvelio.hongmen.ui.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AllCommentsActivity_ViewBinding implements Unbinder {
  private AllCommentsActivity target;

  private View clickView;

  public AllCommentsActivity_ViewBinding(final AllCommentsActivity target, View source) {
    this.target = target;
    View view;
    target.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.act_all_comments_write, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    AllCommentsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPullRefreshView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
