/*
 * Shows a two-button menu whose title is set in initData: one button opens ReportMaterialActivity
 * and the other opens MyReportMaterialActivity, and errors are shown as a toast.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import butterknife.OnClick;

import com.torvelio.hongmen.ui.report.ReportMaterialActivity;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.mvp.SimplePresenter;
import app.mvp.SimpleView;

import annotation.LayoutId;

@LayoutId(R.layout.act_report_material_manage)
public class ReportMaterialManageActivity extends BaseActivity<SimplePresenter> implements SimpleView {
    @Override
    public void initData() {
        setTitleText("民声通道");
    }

    @Override
    public void showError(String errorText) {
        showErrorToast(errorText);
    }

    /**
     * Both buttons only open a screen; nothing here goes through the presenter.
     */
    @OnClick({R.id.go_report_material,R.id.my_report_material})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.go_report_material:
                openActivity(ReportMaterialActivity.class);
                break;
            case R.id.my_report_material:
                openActivity(MyReportMaterialActivity.class);
                break;
        }
    }

    @Override
    public SimplePresenter createPresenter() {
        return new SimplePresenter(this);
    }

    @Override
    public void dismissLoading() {

    }
}
