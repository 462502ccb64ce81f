/*
 * Screen with one button that starts an APK download from a fixed address through ApkDownloader;
 * it has no presenter.
 */
package com.torvelio.hongmen.ui.function;

import android.view.View;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import update.ApkDownloader;
import mvp.BasePresenter;

import annotation.LayoutId;

@LayoutId(R.layout.act_version_update)
public class VersionUpdateActivity extends BaseActivity {

    @Override
    public void initView() {
        setPageTitle("版本更新");

        findViewById(R.id.act_version_update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new ApkDownloader bound to this activity and calls download on
                // it once.
                new ApkDownloader(VersionUpdateActivity.this)
                        .download("https://update.example/Data/upload/attachment/2018/01/5a5d9a40a23bc.apk");
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
