/*
 * Connects HtmlPageX5Activity to its layout. The constructor looks up each bound view by id in
 * source and writes it into the activity's fields. It also wires the back button's clicks to the
 * activity's onClick. unbind reverses both steps, nulling every field and removing the click
 * listener.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ncnews.gfjy.R;

public class HtmlPageX5Activity_ViewBinding implements Unbinder {
    private HtmlPageX5Activity target;
    /**
     * Kept only so unbind can remove the listener set on the back button.
     */
    private View titleBarBackView;

    public HtmlPageX5Activity_ViewBinding(HtmlPageX5Activity target, View source) {
        this.target = target;

        target.ddgif = Utils.findRequiredViewAsType(source, R.id.ddgif, "field 'ddgif'", ImageView.class);
        target.mProgressbarEmptyLayout = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyLayout, "field 'mProgressbarEmptyLayout'", LinearLayout.class);
        target.mProgressbarEmptyTv = Utils.findRequiredViewAsType(source, R.id.mProgressbarEmptyTv, "field 'mProgressbarEmptyTv'", TextView.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.act_service_wv, "field 'mWebView'", WebView.class);
        View view;
        // The back button is found as a plain View first, so the same reference can be cast for
        // the field, stored, and given the listener.
        view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'title_bar_back' and method 'onClick'");
        target.title_bar_back = Utils.castView(view, R.id.title_bar_back, "field 'title_bar_back'", ImageView.class);
        titleBarBackView = view;
        // DebouncingOnClickListener drops a repeated click that arrives before the previous one
        // has been handled, then passes the view to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.title_bar_title = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'title_bar_title'", TextView.class);
    }

    @Override
    public void unbind() {
        HtmlPageX5Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ddgif = null;
        target.mProgressbarEmptyLayout = null;
        target.mProgressbarEmptyTv = null;
        target.mWebView = null;
        target.title_bar_back = null;
        target.title_bar_title = null;

        titleBarBackView.setOnClickListener(null);
        titleBarBackView = null;
    }
}
