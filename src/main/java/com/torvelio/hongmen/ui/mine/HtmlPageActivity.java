/*
 * Shows one in-app web page chosen by the int extra "TYPE". initData sets the title bar text from
 * that type. loadData then either asks NewsDetailPresenter for a news detail by a fixed id, or
 * loads a fixed address directly. For the request path, the showNewsDetail callback loads the
 * returned H5 URL. The activity forwards pause, resume and destroy to the SafetyWebView.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;

import butterknife.BindView;

import com.torvelio.hongmen.ui.home.bean.NewsDetailBean;
import com.torvelio.hongmen.widget.SafetyWebView;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.mvp.NewsDetailPresenter;
import app.mvp.NewsDetailView;

import java.util.HashMap;

import annotation.LayoutId;

import util.StringUtils;

@LayoutId (R.layout.act_html_page)
public class HtmlPageActivity extends BaseActivity<NewsDetailPresenter> implements NewsDetailView {
    @BindView (R.id.act_html_page_wv)
    SafetyWebView mWebView;

    // Set only in initData and read by loadData. It stays 0 when the intent has no extras, so
    // loadData then matches no case and nothing loads.
    private int pageType;
    private NewsDetailBean newsDetail;

    @Override
    public void initData() {
        final Bundle bundle = super.getIntent().getExtras();
        if (super.isNull(bundle)) return;
        pageType = bundle.getInt("TYPE");
        // Types 1 to 6 each get a title; any other value leaves the title unset here.
        switch (pageType) {
            case 1:
                super.setTitleText("关于我们");
                break;
            case 2:
                super.setTitleText("用户协议");
                break;
            case 3:
                super.setTitleText("隐私政策");
                break;
            case 4:
                super.setTitleText("充值协议");
                break;
            case 5:
                super.setTitleText("入驻申请");
                break;
            case 6:
                super.setTitleText("查失信");
                break;
        }
    }

    @Override
    public void loadData() {
        // Only types 1, 5 and 6 load anything here; types 2, 3 and 4 get a title but no content
        // from this method.
        switch (pageType) {
            case 1:
                 /*关于我们Id*/
            {
                HashMap<String, String> params = new HashMap<>();
                ((NewsDetailPresenter) getPresenter()).requestNewsDetail("1116", params);
            }
            break;
            case 5:
                 /*入驻申请Id*/
            {
                HashMap<String, String> params = new HashMap<>();
                ((NewsDetailPresenter) getPresenter()).requestNewsDetail("1400", params);
            }
            break;
            case 6:
                mWebView.enableJavaScript();
                mWebView.loadUrl("http://m.portal.example/newwap/index.php?uid=&isnight=0&siteid=55&version=5.1.0&platform=2");
                break;
        }

    }

    @Override
    public void showNewsDetail(NewsDetailBean newsDetail) {
        // A null detail is stored but loads nothing, leaving the web view empty.
        this.newsDetail = newsDetail;
        if (newsDetail != null) {
            mWebView.enableJavaScript();
            mWebView.loadUrl(newsDetail.getH5url());
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the web view before the activity's own teardown runs.
        if (mWebView != null) {
            mWebView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (mWebView != null) {
            mWebView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mWebView != null) {
            mWebView.onResume();
        }
        super.onResume();
    }

    @Override
    public NewsDetailPresenter createPresenter() {
        return new NewsDetailPresenter(this);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
