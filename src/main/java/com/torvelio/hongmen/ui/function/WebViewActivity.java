/*
 * Shows a fixed HTML fragment of paragraphs, sized images and a link inside a CustomWebView. The
 * fragment is wrapped in a mobile page whose CSS keeps images within the screen width. initView
 * builds and loads that page, then enables JavaScript and installs a listener that copies page
 * titles into the activity title and opens requested URLs in the same view. The lifecycle
 * overrides forward pause and resume to the web view and release it on destroy. The back key first
 * steps back through the view's history before falling through to normal handling.
 */
package com.torvelio.hongmen.ui.function;

import android.view.KeyEvent;
import android.webkit.WebView;

import butterknife.BindView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.CustomWebView;

import web.HtmlBuilder;

import annotation.LayoutId;

import mvp.BasePresenter;

import util.StringUtils;

/**
 * The act_webview layout must contain a CustomWebView with id act_webview_cwv, because
 * WebViewActivity_ViewBinding looks it up as a required view.
 */
@LayoutId(R.layout.act_webview)
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.act_webview_cwv)
    CustomWebView webView;

    /**
     * No presenter is created, and nothing in this activity calls getPresenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        initTitle("WebView");

        // The fragment is built by concatenation, with images that carry fixed width and height
        // attributes from 100 to 500. The page CSS below overrides these with max-width 100% and
        // auto height, so a 500-wide image on a narrower screen is scaled down with its
        // proportions kept.
        String html = "";
        html = html + "<p>加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容</p>";
        html = html + "<img src='https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1517369461076&di=c0cc71b3dcc0b2be6f1ca92762660144&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F1%2F568f85bab2313.jpg' alt='' width='100' height='100' />";
        html = html + "<p>加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容</p>";
        html = html + "<img src='https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1517369461076&di=837d33ad658aaeb393c35b8dc6883c7a&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2Ff%2F57bc1c33b780f.jpg' alt='' width='200' height='200' />";
        html = html + "<img src='https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1517369461075&di=086d9af5e70b9a64990624e61be9d114&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F0%2F575e779a544f7.jpg' alt='' width='300' height='300' />";
        html = html + "<p>加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容</p>";
        html = html + "<img src='https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1517369461072&di=39de52c76006a19f1acfef650bc8e3a2&imgtype=0&src=http%3A%2F%2Fpic1.win4000.com%2Fwallpaper%2F6%2F57d275c0abf74.jpg' alt='' width='400' height='400' />";
        html = html + "<p>加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容</p>";
        html = html + "<img src='http://cdn.example/data/attachment/article/1704//08//170408140818_59.png' alt='' width='500' height='500' />";
        html = html + "<p>加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容,加载Html页面的一小段内容</p>";
        html = html + "<a href='https://www.baidu.com/' target='_blank'>百度</a>";

        // html is non-empty at this point, so the block always runs; with an empty fragment the
        // web view would be left unconfigured and blank.
        if (StringUtils.isNotEmpty(html)) {
            // initSettings runs before the page is loaded, while the JavaScript flag is changed
            // only after loadHtml and is followed by updateSettings.
            webView.initSettings();
            // Wrap the content into a full mobile page with adaptive images
            String page = "<html><head><meta charset='utf-8'/><meta http-equiv='X-UA-Compatible' content='IE=edge'/><title>HTML</title><meta name='keywords' content=''/><meta name='description' content=''/><meta name='full-screen' content='yes'/><meta name='x5-fullscreen' content='true'/><!--禁止苹果手机将数字转换为手机号码--><meta name='format-detection' content='telephone=no'/><!--禁止显示苹果手机默认样式--><meta name='apple-mobile-web-app-capable' content='yes'/><!--禁止用户在手机上屏幕页面缩放--><meta content='width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=0;' name='viewport'/></head><style type='text/css'>img{max-width:100% !important; height:auto !important;}body,div,td,th{font-size:1em; line-height:1.2em;}body,p{padding:0px; margin:0px;}</style><body>"
                    + HtmlBuilder.build(html) + "</body></html>";
            // The first argument is the literal text baseUrl; every image and link address in the
            // fragment is absolute, so none of them resolves against it.
            webView.loadHtml("baseUrl", page);

            webView.setJsEnabled(true);

            webView.updateSettings();

            // Navigation stays inside this view: each URL passed to onLoadUrl is loaded into the
            // same WebView, and each received title replaces the "WebView" title set by initTitle.
            webView.setClient(new CustomWebView.OnWebListener() {

                @Override
                public void onReceivedTitle(String url1) {
                    setTitleText(url1);
                }

                @Override
                public void onLoadUrl(WebView view, String url) {
                    view.loadUrl(url);
                }

                // Errors, progress and start or finish notifications are ignored, so a failed load
                // shows no message and no progress indicator.
                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

                }

                @Override
                public void onProgressChanged(int newProgress) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    @Override
    public void loadData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // release is called once and the field is cleared, so the activity no longer holds the
        // view after destruction.
        if (webView != null) {
            webView.release();
            webView = null;
        }
    }

    //设置回退
    //覆盖Activity类的onKeyDown(int keyCoder,KeyEvent event)方法
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is consumed, and only while the view has history
        // to go back to; otherwise super handles it as a normal back press.
        if ((KeyEvent.KEYCODE_BACK == keyCode) && (event.getRepeatCount() == 0) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // The web view is paused and resumed together with the activity, after the superclass call
        // in both directions.
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

}
