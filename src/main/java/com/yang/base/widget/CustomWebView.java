/*
 * A WebView whose page events go to one OnWebListener set by setClient. Nothing is forwarded until
 * initSettings installs the clients. Each forward reads the listener at call time, so the listener
 * may be set before or after initSettings. JavaScript follows the jsEnabled flag only when
 * updateSettings runs. release clears the listener, removes the view from its parent and destroys
 * it, so the view must not be used afterwards.
 */
package com.yang.base.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * WebView封装：设置、加载Html片段、回调与释放
 */
public class CustomWebView extends WebView {

	/**
	 * Starts false, so calling updateSettings without setJsEnabled(true) turns JavaScript off.
	 */
	private boolean jsEnabled = false;
	private OnWebListener listener;

	public CustomWebView(Context context) {
		super(context);
	}

	public CustomWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 初始设置，并把页面事件转给 OnWebListener
	 */
	public void initSettings() {
		WebSettings settings = getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// With no listener, returning false lets the WebView load the link itself. With a
				// listener, the load is cancelled and the listener decides what to do with the
				// URL.
				if (listener == null) {
					return false;
				}
				listener.onLoadUrl(view, url);
				return true;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				if (listener != null) listener.onStart();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (listener != null) listener.onFinished();
			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (listener != null) listener.onReceivedError(view, errorCode, description, failingUrl);
			}
		});
		setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				if (listener != null) listener.onProgressChanged(newProgress);
			}

			@Override
			public void onReceivedTitle(WebView view, String title) {
				if (listener != null) listener.onReceivedTitle(title);
			}
		});
	}

	/**
	 * 只记录开关，由 updateSettings 生效
	 */
	public void setJsEnabled(boolean enabled) {
		this.jsEnabled = enabled;
	}

	public void updateSettings() {
		getSettings().setJavaScriptEnabled(jsEnabled);
	}

	public void loadHtml(String baseUrl, String html) {
		loadDataWithBaseURL(baseUrl, html, "text/html", "utf-8", null);
	}

	public void setClient(OnWebListener listener) {
		this.listener = listener;
	}

	public void release() {
		// Cleared first so no callback reaches the listener while the view is torn down.
		listener = null;
		stopLoading();
		if (getParent() instanceof ViewGroup) {
			((ViewGroup) getParent()).removeView(this);
		}
		removeAllViews();
		destroy();
	}

	public interface OnWebListener {
		void onStart();

		void onLoadUrl(WebView view, String url);

		void onProgressChanged(int newProgress);

		void onReceivedTitle(String title);

		void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

		void onFinished();
	}
}
