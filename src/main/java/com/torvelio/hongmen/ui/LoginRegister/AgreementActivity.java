/*
 * Shows an agreement page in a WebView. initView takes an optional "url" extra from the launching
 * intent, falls back to a fixed address when it is missing, and passes the result to loadWebPage,
 * which configures the view and loads the page. No presenter is used, so createPresenter returns
 * null.
 */
package com.torvelio.hongmen.ui.LoginRegister;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;
import mvp.BasePresenter;

@LayoutId(R.layout.activity_agreement)
public class AgreementActivity extends BaseActivity {


    /**
     * Turns on JavaScript and DOM storage so that script-driven pages render. It also installs a
     * WebViewClient so that links followed inside the page open in this same view.
     */
    private void loadWebPage(String nextUrl) {

        WebView wbAgreement = findViewById(R.id.wb_agreement);

        WebSettings webSettings = wbAgreement.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);//是否显示网络图片
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //允许JS自动打开窗口
        webSettings.setLoadsImagesAutomatically(true);  //设置 载入页面图片
        wbAgreement.setWebChromeClient(new WebChromeClient());

        WebViewClient webViewClient = new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each navigation inside this
                // WebView.
                view.loadUrl(url);// 使用当前WebView处理跳转
                return true;// true表示此事件在此处被处理
            }

        };

        wbAgreement.setWebViewClient(webViewClient);
        wbAgreement.loadUrl(nextUrl);
    }

    @Override
    public void initView() {

        setTitleText("用户协议");

        Bundle bundle = getIntent().getExtras();


        // A missing extras bundle and a bundle with no "url" entry both leave url null, and both
        // fall through to the default address below.
        String url = null;
        if (bundle !=null){
            url = bundle.getString("url");
        }


        if (url == null) {
            url = "https://agreement.example/html/protocol/listDetail.html?uid=5656863&majia=null&topicId=261162";
        }
        loadWebPage(url);



    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

}
