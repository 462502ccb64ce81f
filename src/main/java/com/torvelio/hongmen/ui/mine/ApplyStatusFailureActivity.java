/*
 * Shows a review-failed screen whose single button sends the user to InApplyActivity to apply
 * again, and shows errors from its MinePresenter as error toasts.
 */
package com.torvelio.hongmen.ui.mine;

import android.view.View;

import butterknife.OnClick;

import app.mvp.MinePresenter;
import app.mvp.MineView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

@LayoutId(R.layout.act_apply_status_failure)
public class ApplyStatusFailureActivity extends BaseActivity<MinePresenter> implements MineView {
    @Override
    public void initView() {
        setTopTitle("审核失败");
    }
    @OnClick({R.id.act_apply_status_failure_agin})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_apply_status_failure_agin:
                openActivity(InApplyActivity.class);
                // Finishing after the launch takes this failure screen off the back stack, so
                // going back from the new application does not land here.
                finish();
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
