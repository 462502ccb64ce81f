/*
 * Decides where each launch goes from the start screen. onStart first finishes a duplicate
 * launcher start. It then shows the privacy dialog until agreement_state is stored; after that it
 * requests permissions unless permission_check is stored, and otherwise calls goNext. goNext sends
 * users who have not seen the guide to GuideActivity after a one-second timer, and everyone else
 * to MainActivity with the presenter's welcome data as advert extras. onStart runs on every return
 * to the screen, so coming back from the system settings page reruns this chain.
 */
package com.torvelio.hongmen.ui.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;

import c3.WelcomePresenter;
import c3.WelcomeView;

import com.torvelio.hongmen.ui.main.bean.WelcomeBean;
import com.torvelio.hongmen.ui.mine.HtmlPageX5Activity;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import prefs.Operator;

import annotation.LayoutId;

import dialog.PromptDialog;

import permission.PermissionListener;
import permission.PermissionManager;

import manager.AppManager;

@LayoutId(R.layout.act_welcome)
public class WelcomeActivity extends BaseActivity<WelcomePresenter> implements WelcomeView, PermissionListener {


    private CountDownTimer countDownTimer;
    private PromptDialog permissionDialog;
    PrivacyDialog privacyDialog;



    /**
     * When the welcome data fails, MainActivity opens without the advert extras that
     * onWelcomeLoaded would pass.
     */
    @Override
    public void onError(String msg) {
        //直接进入首页面
        launchActivity(MainActivity.class);
        super.finish();
        overridePendingTransition(R.anim.act_main_enter_anim, 0);
    }

    /**
     * 显示隐私政策弹窗
     */
    private void showPrivacyDialog() {
        // The dialog is built once and reused, and the isShowing guard stops repeated onStart
        // calls from stacking it.
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(mContext,"");
            privacyDialog.setTitle("温馨提示");
            privacyDialog.setButtonTexts("退出应用", "同意并继续");
            privacyDialog.setListener(new PrivacyDialog.PrivacyListener() {
                @Override
                public void onConfirm() {
                    // 用户同意隐私政策，标记状态并继续请求权限
                    Operator.put("agreement_state", Boolean.TRUE);
                    // Agreement is saved before the request, so later launches skip the dialog
                    // even if permissions are then denied.
                    requestPermissions();
                }

                @Override
                public void onCancel() {
                    // 用户不同意隐私政策，退出应用
                    AppManager.getInstance().exitApp(WelcomeActivity.this);
                }

                @Override
                public void onPolicyClick() {
                    Bundle bundle = HtmlPageX5Activity.newArguments("隐私政策", "795890");
                    launchActivityWithExtras(HtmlPageX5Activity.class, bundle);
                }

                @Override
                public void onAgreementClick() {
                    Bundle bundle = HtmlPageX5Activity.newArguments("用户协议", "795899");
                    launchActivityWithExtras(HtmlPageX5Activity.class, bundle);
                }
            });
        }
        if (!privacyDialog.isShowing()) {
            privacyDialog.show();
        }
    }

    @Override
    public void onWelcomeLoaded(WelcomeBean data) {
        // Fields of data are passed as they are; MainActivity reads them under the keys pic, url,
        // title and time.
        Bundle bundle = new Bundle();
        bundle.putString("pic", data.getPic());
        bundle.putString("url", data.getUrl());
        bundle.putString("title", data.getTitle());
        bundle.putInt("time", data.getTime());
        launchActivityWithExtras(MainActivity.class, bundle);
        finish();
    }

    private void goNext() {
        // GuideActivity writes guide_state when its last-page button is tapped.
        if ((Boolean) Operator.get("guide_state", Boolean.FALSE)) {
            getPresenter().getWelcomeData();
        } else {
            startGuideCountdown();
        }
    }

    private void requestPermissions() {
        // 请求权限
        PermissionManager.getInstance()
                .with(this)
                .permission(Manifest.permission.ACCESS_NETWORK_STATE)
                .permission(Manifest.permission.INTERNET)
                .permission(Manifest.permission.ACCESS_WIFI_STATE)
                .request(this);
    }

    private void startGuideCountdown() {
        // A single one-second timer whose onTick does nothing. onStop cancels it, so leaving
        // within that second skips the move until onStart calls goNext again.
        countDownTimer = new CountDownTimer(1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                launchActivity(GuideActivity.class);
                WelcomeActivity.super.finish();
            }
        };
        countDownTimer.start();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to PermissionManager, so the request started in requestPermissions can
        // report to this listener.
        PermissionManager.getInstance().onRequestResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onPermissionGranted() {
        goNext();
    }

    @Override
    public void onPermissionDenied() {
        // Both buttons store permission_check, so later onStart calls go straight to goNext
        // without asking again. Confirm opens the app settings, and coming back from there
        // triggers onStart.
        if (permissionDialog == null) {
            permissionDialog = new PromptDialog(mContext, "权限请求失败，要正常使用需前往设置同意权限?");
            permissionDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                @Override
                public void onConfirm() {
                    PermissionManager.getInstance().openAppSettings(mContext);
                    Operator.put("permission_check", Boolean.TRUE);
                }

                @Override
                public void onCancel() {
                    goNext();
                    Operator.put("permission_check", Boolean.TRUE);
                }
            });
        }
        permissionDialog.show();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A launcher MAIN intent arriving when this activity is not the task root means the app is
        // already running in this task. Finishing shows the existing screen beneath instead of
        // restarting the flow.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        if ((Boolean) Operator.get("agreement_state", Boolean.FALSE)) {
            if ((Boolean) Operator.get("permission_check", Boolean.FALSE)) {
                goNext();
            } else requestPermissions();
        } else showPrivacyDialog();
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Clearing the field after cancel lets startGuideCountdown create a fresh timer next time.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public WelcomePresenter createPresenter() {
        return new WelcomePresenter(this);
    }
}
