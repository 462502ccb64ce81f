/*
 * Fills a MineFragment's header, avatar, nickname, phone, edit label and option list fields from a
 * root view, and wires five clickable areas to the fragment's single onClick(View) handler. The
 * constructor looks up each view by id and keeps the five clickable ones in fields so that unbind
 * can later detach their listeners. unbind clears the fragment's fields and those listeners, and
 * it can succeed only once: a second call finds target already null and throws
 * IllegalStateException.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yang.base.widget.CircleImageView;

import binding.ViewClickListener;
import binding.ViewFinder;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is what marks the bindings as
   * cleared.
   */
  private MineFragment target;

  /**
   * The clickable views are held only so unbind can remove their listeners and drop the
   * references.
   */
  private View userDataView;

  private View ownerView;

  private View measuringRoomView;

  private View appointmentView;

  private View browseView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused local for each clickable view before it is stored in its own field.
    View view;
    target.frgMineCh = ViewFinder.findRequiredViewAsType(source, R.id.frg_mine_ch, "field 'frgMineCh'", ClassicsHeader.class);
    target.mAvatar = ViewFinder.findRequiredViewAsType(source, R.id.frg_mine_avatar, "field 'mAvatar'", CircleImageView.class);
    target.mNickname = ViewFinder.findRequiredViewAsType(source, R.id.frg_mine_nickname, "field 'mNickname'", TextView.class);
    target.mPhone = ViewFinder.findRequiredViewAsType(source, R.id.frg_mine_phone, "field 'mPhone'", TextView.class);
    target.mEditDataTv = ViewFinder.findRequiredViewAsType(source, R.id.edit_data_tv, "field 'mEditDataTv'", TextView.class);
    target.mOptionRv = ViewFinder.findRequiredViewAsType(source, R.id.frg_mine_option_rv, "field 'mOptionRv'", RecyclerView.class);
    view = ViewFinder.findRequiredView(source, R.id.frg_mine_userdata_layout, "method 'onClick'");
    userDataView = view;
    // Each of the five listeners calls the same target.onClick with the clicked view, so one
    // fragment method serves every area.
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.frg_mine_grid_my_appointment, "method 'onClick'");
    appointmentView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.frg_mine_grid_my_measuring_room, "method 'onClick'");
    measuringRoomView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.frg_mine_grid_owner, "method 'onClick'");
    ownerView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.frg_mine_grid_browse, "method 'onClick'");
    browseView = view;
    view.setOnClickListener(new ViewClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reading target into a local lets the field be nulled first, so any later unbind call fails
    // the check below.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frgMineCh = null;
    target.mAvatar = null;
    target.mNickname = null;
    target.mPhone = null;
    target.mEditDataTv = null;
    target.mOptionRv = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the fragment.
    userDataView.setOnClickListener(null);
    userDataView = null;
    appointmentView.setOnClickListener(null);
    appointmentView = null;
    measuringRoomView.setOnClickListener(null);
    measuringRoomView = null;
    ownerView.setOnClickListener(null);
    ownerView = null;
    browseView.setOnClickListener(null);
    browseView = null;
  }
}
