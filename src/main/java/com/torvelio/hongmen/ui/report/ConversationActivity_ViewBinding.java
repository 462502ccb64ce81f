/*
 * Connects ConversationActivity to its layout: the constructor finds the required RecyclerView in
 * the given root view and stores it in the activity's field, and unbind clears that field and the
 * stored activity.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class ConversationActivity_ViewBinding implements Unbinder {
  private ConversationActivity activity;

  public ConversationActivity_ViewBinding(ConversationActivity activity, View source) {
    this.activity = activity;

    activity.mPullRefreshView = Utils.findRequiredViewAsType(source, R.id.mPullRefreshView, "field 'mPullRefreshView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ConversationActivity activity = this.activity;
    // Because the activity reference is cleared below, a second unbind call throws.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.mPullRefreshView = null;
  }
}
