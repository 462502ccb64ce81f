/*
 * Connects a MeteralCommentDetailActivity to its views: the constructor finds each required view
 * under source by id, casts it and stores it in the activity's fields. The head, delete and write
 * views also get a debouncing click listener that forwards to the activity's onClick. Those three
 * views are kept here so unbind can detach their listeners. unbind clears the activity's fields
 * and works only once, after the constructor has run.
 */
package com.torvelio.hongmen.ui.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;
import com.yang.base.widget.CircleImageView;

public class MeteralCommentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call finds it null and throws.
   */
  private MeteralCommentDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor.
   */
  private View headView;

  private View deleteView;

  private View writeView;

  public MeteralCommentDetailActivity_ViewBinding(final MeteralCommentDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.act_comment_detail_head, "field 'act_comment_detail_head' and method 'onClick'");
    // castView fails with the same kind of named error if the view is not a CircleImageView.
    target.act_comment_detail_head = Utils.castView(view, R.id.act_comment_detail_head, "field 'act_comment_detail_head'", CircleImageView.class);
    headView = view;
    // The debouncing listener filters out rapid repeat taps before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // All three clickable views call the same onClick, so the activity must tell them apart by
        // view id.
        target.onClick(view);
      }
    });
    // Views without a click handler need no separate reference, so lookup and cast are done in one
    // call.
    target.act_comment_detail_nickname = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_nickname, "field 'act_comment_detail_nickname'", TextView.class);
    target.act_comment_detail_content = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_content, "field 'act_comment_detail_content'", TextView.class);
    target.act_comment_detail_time = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_time, "field 'act_comment_detail_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.act_comment_detail_delete, "field 'act_comment_detail_delete' and method 'onClick'");
    target.act_comment_detail_delete = Utils.castView(view, R.id.act_comment_detail_delete, "field 'act_comment_detail_delete'", TextView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.act_comment_detail_num = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_num, "field 'act_comment_detail_num'", TextView.class);
    target.act_comment_detail_rv = Utils.findRequiredViewAsType(source, R.id.act_comment_detail_rv, "field 'act_comment_detail_rv'", RecyclerView.class);
    // The shared local view is reassigned here; writeView keeps its own reference for unbind.
    view = Utils.findRequiredView(source, R.id.act_comment_detail_write, "field 'act_comment_detail_write' and method 'onClick'");
    target.act_comment_detail_write = Utils.castView(view, R.id.act_comment_detail_write, "field 'act_comment_detail_write'", TextView.class);
    writeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of unbind can still reach
    // the activity.
    MeteralCommentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.act_comment_detail_head = null;
    target.act_comment_detail_nickname = null;
    target.act_comment_detail_content = null;
    target.act_comment_detail_time = null;
    target.act_comment_detail_delete = null;
    target.act_comment_detail_num = null;
    target.act_comment_detail_rv = null;
    target.act_comment_detail_write = null;

    // Removing each listener stops the views from keeping a reference to the activity through the
    // forwarding lambda.
    headView.setOnClickListener(null);
    headView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    writeView.setOnClickListener(null);
    writeView = null;
  }
}
