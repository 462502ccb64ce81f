/*
 * Connects the settings layout to SystemSettingActivity. The constructor stores the two label
 * views into the activity's fields and gives ten rows a click listener that forwards the tapped
 * view to the activity's single OnClick method, which tells the rows apart by id. Each row view is
 * also kept in its own field so that unbind can later detach its listener. unbind is meant to run
 * once after construction; it clears the activity's fields and every stored listener, and a second
 * call throws.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class SystemSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that null to detect a repeated call.
   */
  private SystemSettingActivity target;

  private View viewUpdateLoginPassword;

  private View viewAboutUs;

  private View viewUserInstructions;

  private View viewPrivacyProtocol;

  private View viewCache;

  private View viewVersion;

  private View viewLogout;

  private View viewChangeWx;

  private View viewFontStyle;

  private View viewLogOff;

  public SystemSettingActivity_ViewBinding(final SystemSettingActivity target, View source) {
    this.target = target;

    // Reused for each row lookup; each result is copied into its own field before the variable is
    // overwritten.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so the layout
    // must contain both labels.
    target.act_system_setting_cache_num = Utils.findRequiredViewAsType(source, R.id.act_system_setting_cache_num, "field 'act_system_setting_cache_num'", TextView.class);
    target.act_system_setting_name = Utils.findRequiredViewAsType(source, R.id.act_system_setting_name, "field 'act_system_setting_name'", TextView.class);
    // findRequiredView throws when the id is missing from the layout, so every row bound below
    // must exist in it; the quoted text names the bound method in that error.
    view = Utils.findRequiredView(source, R.id.act_system_setting_updata_login_password, "method 'OnClick'");
    viewUpdateLoginPassword = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so a quick double tap does not open two screens or dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every row forwards its click the same way; the activity tells the rows apart by view id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_about_us, "method 'OnClick'");
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_user_instructions, "method 'OnClick'");
    viewUserInstructions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_privacy_protocol, "method 'OnClick'");
    viewPrivacyProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_cache, "method 'OnClick'");
    viewCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_version, "method 'OnClick'");
    viewVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_logout, "method 'OnClick'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_change_wx, "method 'OnClick'");
    viewChangeWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_font_style, "method 'OnClick'");
    viewFontStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.act_system_setting_log_off, "method 'OnClick'");
    viewLogOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying the target into a local lets the field be nulled right away while the rest of the
    // method still clears the activity's views.
    SystemSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise run into fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the activity's view references lets the views be collected once the layout is
    // gone.
    target.act_system_setting_cache_num = null;
    target.act_system_setting_name = null;

    // Detaching each listener drops the reference it holds to the activity through the captured
    // target.
    viewUpdateLoginPassword.setOnClickListener(null);
    viewUpdateLoginPassword = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewUserInstructions.setOnClickListener(null);
    viewUserInstructions = null;
    viewPrivacyProtocol.setOnClickListener(null);
    viewPrivacyProtocol = null;
    viewCache.setOnClickListener(null);
    viewCache = null;
    viewVersion.setOnClickListener(null);
    viewVersion = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewChangeWx.setOnClickListener(null);
    viewChangeWx = null;
    viewFontStyle.setOnClickListener(null);
    viewFontStyle = null;
    viewLogOff.setOnClickListener(null);
    viewLogOff = null;
  }
}
