/*
 * Shows one of two fixed web pages in a plain WebView, with a frame animation on ddgif as a
 * loading indicator. Callers build the extras with newArguments, and initData reads them back
 * under the same keys. initData then starts the animation, sets the title bar and configures the
 * web view. The first progress report from the page hides the indicator. No presenter is used and
 * loadData does nothing.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.common.FrameAnimator;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId (R.layout.act_html_page_x5)
public class HtmlPageX5Activity extends BaseActivity {
    @BindView (R.id.ddgif)
    ImageView ddgif;
    @BindView (R.id.mProgressbarEmptyLayout)
    LinearLayout mProgressbarEmptyLayout;
    @BindView (R.id.mProgressbarEmptyTv)
    TextView mProgressbarEmptyTv;
    @BindView (R.id.act_service_wv)
    WebView mWebView;

    @BindView (R.id.title_bar_back)
    ImageView title_bar_back;
    @BindView (R.id.title_bar_title)
    TextView title_bar_title;


    private String h5Url;
    private String title;
    FrameAnimator loadingHelper;
    private Handler handler = new Handler();

    // The keys here must match the ones initData reads.
    public static Bundle newArguments(String title, String h5url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("h5url", h5url);
        return bundle;
    }

    @Override
    public void initData() {
        final Bundle bundle = super.getIntent().getExtras();
        if (super.isNull(bundle)) return;
        // The null check starts the animation only once, even if initData runs again.
        if (loadingHelper == null) {
            if (handler == null) {
                handler = new Handler();
            }
            loadingHelper = new FrameAnimator(handler);
            loadingHelper.setImageView(ddgif);
            loadingHelper.start();
        }
        title = bundle.getString("title");
        h5Url = bundle.getString("h5url");

        title_bar_title.setText(title);
        mWebView.setHorizontalScrollBarEnabled(false);
        initWebView();
    }

    private void initWebView() {
        // Wide viewport with overview mode fits the page to the screen width; text zoom 120 draws
        // text at 120 percent of normal size.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setTextZoom(120);

        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");

        mWebView.setWebChromeClient(new WebChromeClient() {
            // Any progress value, not only completion, hides the loading views, so they disappear
            // as soon as the page starts reporting.
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (loadingHelper != null) {
                    ddgif.setVisibility(View.GONE);
                    loadingHelper.stop();
                    mProgressbarEmptyLayout.setVisibility(View.GONE);
                }
            }
        });

        // The h5url extra is compared only against this exact string. A match loads the first
        // page, and any other value, including null, loads the second.
        if ("795890".equals(h5Url)) {
            mWebView.loadUrl("https://app.contenthub.example/html/795890.html");
        } else {
            mWebView.loadUrl("https://app.contenthub.example/html/795879.html");
        }
    }

    // Only the back button is wired here; it closes the activity.
    @OnClick ({R.id.title_bar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.destroy();
        }
        // Stops the loading animation along with the web view.
        if (loadingHelper != null) {
            ddgif.setVisibility(View.GONE);
            loadingHelper.stop();
        }
        super.onDestroy();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }
}
