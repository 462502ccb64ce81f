/*
 * Asks for runtime permissions when its button is tapped. The request goes to PermissionManager
 * for phone state, storage read and write, and camera, with this activity as listener. System
 * results reach the manager through onRequestPermissionsResult. The outcome comes back through the
 * PermissionListener methods: a toast on success, or a dialog that can open this app's settings
 * page and then exit the app.
 */
package com.torvelio.hongmen.ui.function;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import butterknife.OnClick;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import dialog.PromptDialog;
import mvp.BasePresenter;
import permission.PermissionListener;
import permission.PermissionManager;
import manager.AppManager;

import annotation.LayoutId;

@LayoutId(R.layout.act_permission)
public class PermissionActivity extends BaseActivity implements PermissionListener {

    @Override
    public void initView() {
        setPageTitle("动态获取权限");
    }

    @Override
    public void initListener() {

    }

    /**
     * 申请权限
     */
    private void requestPermissions() {
        // The permissions are added one by one on the shared manager instance and requested
        // together in a single call.
        PermissionManager.getInstance().with(this)
                .addPermission(Manifest.permission.READ_PHONE_STATE)
                .addPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .addPermission(Manifest.permission.CAMERA)
                .request(this);
    }

    @Override
    public void onPermissionGranted() {
        showToast("授权成功,继续执行操作");
    }

    @Override
    public void showDeniedDialog() {
        PromptDialog promptDialog = new PromptDialog(activity, "抱歉，需允许权限才能正常使用APP，是否退出应用并前往设置？");
        promptDialog.setOnPromptListener(new PromptDialog.PromptListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // FLAG_ACTIVITY_NEW_TASK starts the settings screen in a task of its own, apart
                // from this app's, which is exited right after.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Builds a package:<name> URI, the form the app details settings action uses to
                // pick which app to show.
                Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                // 退出App
                AppManager.getInstance().exitApp(activity);
            }

            @Override
            public void onCancel() {

            }
        });
        promptDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // The manager gets the system's answer only through this forward, after the base class has
        // had its turn.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.act_permission_btn:
                requestPermissions();
                break;
            default:
                break;
        }
    }
}
