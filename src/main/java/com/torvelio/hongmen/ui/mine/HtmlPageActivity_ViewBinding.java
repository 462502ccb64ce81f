/*
 * Connects HtmlPageActivity to its layout. The constructor finds the web view by id in source and
 * stores it in the activity's mWebView, and unbind nulls that field again.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvelio.hongmen.widget.SafetyWebView;
import com.ncnews.gfjy.R;

public class HtmlPageActivity_ViewBinding implements Unbinder {
    private HtmlPageActivity target;

    public HtmlPageActivity_ViewBinding(HtmlPageActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_html_page_wv, "field 'mWebView'", SafetyWebView.class);
    }

    @Override
    public void unbind() {
        HtmlPageActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
    }
}
