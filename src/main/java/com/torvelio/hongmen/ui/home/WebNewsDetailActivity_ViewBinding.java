/*
 * Links the activity's annotated fields to the views with those ids in the given source view, and
 * sends clicks on the three title-bar views to the activity's onClick. unbind reverses both, and
 * it can run only once per binding.
 */
package com.torvelio.hongmen.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebNewsDetailActivity_ViewBinding implements Unbinder {
  private WebNewsDetailActivity target;

  private View titleBarBackView;
  private View titleBarFinishView;
  private View titleBarRightImgView;

  public WebNewsDetailActivity_ViewBinding(final WebNewsDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // the layout must contain all six views.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.rootLayout, "field 'rootLayout'", LinearLayout.class);
    target.ddgif = Utils.findRequiredViewAsType(source, R.id.ddgif, "field 'ddgif'", ImageView.class);
    target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'title_bar_back' and method 'onClick'");
    target.title_bar_back = Utils.castView(view, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
    titleBarBackView = view;
    // DebouncingOnClickListener drops clicks that come in before the previous click has been
    // handled, so a double tap cannot run onClick twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_finish, "field 'title_bar_finish' and method 'onClick'");
    target.title_bar_finish = Utils.castView(view, R.id.title_bar_finish, "field 'title_bar_finish'", ImageView.class);
    titleBarFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_bar_right_img, "field 'title_bar_right_img' and method 'onClick'");
    target.title_bar_right_img = Utils.castView(view, R.id.title_bar_right_img, "field 'title_bar_right_img'", ImageView.class);
    titleBarRightImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    WebNewsDetailActivity target = this.target;
    // A second unbind throws, since target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.ddgif = null;
    target.mProgressbarEmptyLayout = null;
    target.title_bar_back = null;
    target.title_bar_finish = null;
    target.title_bar_right_img = null;

    // Removing the listeners keeps the views from holding a reference to the activity after
    // unbinding.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    titleBarFinishView.setOnClickListener(null);
    titleBarFinishView = null;
    titleBarRightImgView.setOnClickListener(null);
    titleBarRightImgView = null;
  }
}
