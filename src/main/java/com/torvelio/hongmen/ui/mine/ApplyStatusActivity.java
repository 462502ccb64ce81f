/*
 * Shows a screen whose top-bar title marks an application as in progress, with one tappable view
 * wired to onClick. It builds a MinePresenter for itself and turns any error the presenter reports
 * into an error toast.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import butterknife.OnClick;

import app.mvp.MinePresenter;
import app.mvp.MineView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

@LayoutId(R.layout.act_apply_status)
public class ApplyStatusActivity extends BaseActivity<MinePresenter> implements MineView {
    
    @Override
    public void initView() {
        setTopTitle("申请中");
    }

    @OnClick({R.id.act_apply_status_mobile})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_apply_status_mobile:
                break;
        }
    }

    @Override
    public void refreshData() {

    }

    @Override
    public MinePresenter createPresenter() {
        return new MinePresenter(this);
    }

    @Override
    public void showError(String errorMsg) {
        showErrorToast(errorMsg);
    }
}
