package com.torvelio.hongmen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView that opens links inside itself and runs JavaScript only after enableJavaScript().
 */
public class SafetyWebView extends WebView {

    public SafetyWebView(Context context) {
        this(context, null);
    }

    public SafetyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWebViewClient(new WebViewClient());
    }

    public void enableJavaScript() {
        getSettings().setJavaScriptEnabled(true);
    }
}
