/*
 * Binds the CustomWebView with id act_webview_cwv from the source view into the activity's webView
 * field. unbind clears that field and may run only once, because a second call throws
 * IllegalStateException.
 */
package com.torvelio.hongmen.ui.function;

import android.view.View;

import butterknife.Unbinder;

import com.ncnews.gfjy.R;
import com.yang.base.widget.CustomWebView;

import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;
    target.webView = Utils.findRequiredViewAsType(source, R.id.act_webview_cwv, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.webView = null;
  }
}
