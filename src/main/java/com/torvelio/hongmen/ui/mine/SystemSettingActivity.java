/*
 * Runs the settings screen. A single click handler dispatches on the tapped view's id to WeChat
 * binding, password change, three info pages, cache clearing, the version check, logout and
 * account deletion. WeChat binding runs as a chain: the install check, then an authorization
 * through the share SDK, then bindWechat sends the returned profile to the presenter, which
 * answers in onBindSuccess. The authorization result is kept in authInfo between those steps.
 * shareApi must be set by initView before any WeChat click. Request outcomes come back through the
 * view callbacks, where a 403 code logs the session out and opens the login screen.
 */
package com.torvelio.hongmen.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.main.bean.UpdateBean;
import com.torvelio.hongmen.ui.main.bean.UserInfoBean;
import com.torvelio.hongmen.wxapi.AuthInfoBean;
import com.ncnews.gfjy.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yang.base.base.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import bus.EventBusUtils;

import app.common.CacheUtil;
import app.common.PackageUtil;
import app.common.UserSession;

import setting.SystemSettingPresenter;
import setting.SystemSettingView;

import update.UpdateDialog;

import dialog.PromptDialog;

import event.LogoutEvent;

import utils.AppVersionUtil;

import annotation.LayoutId;

import update.ApkDownloader;

@LayoutId(R.layout.act_system_setting)
public class SystemSettingActivity extends BaseActivity<SystemSettingPresenter> implements SystemSettingView{


    private final int requestCode = 11;
    private AuthInfoBean authInfo;
    private String loginType;
    private UMShareAPI shareApi;


    @BindView(R.id.act_system_setting_cache_num)
    TextView act_system_setting_cache_num;

    @BindView(R.id.act_system_setting_name)
    TextView act_system_setting_name;


    /**
     * Builds the binding request from the session's wid and token plus the WeChat profile held in
     * authInfo. It must therefore run only after onComplete has stored that profile, because a
     * null authInfo would throw here.
     */
    private void bindWechat() {
        HashMap<String, String> args = new HashMap<>();
        args.put("wid", UserSession.getWid());
        args.put("token", UserSession.getToken());
        args.put("unionid", authInfo.getUnionid());
        args.put("appopenid", authInfo.getOpenid());
        args.put("nickname", authInfo.getNickname());
        args.put("headimgurl", authInfo.getHeadimgurl());
        args.put("sex", authInfo.getSex());
        args.put("city", authInfo.getCity());
        args.put("province", authInfo.getProvince());
        args.put("country", authInfo.getCountry());
        getPresenter().submitWechatInfo(args);
    }
    /**
     * Returns whatever the package helper reports and shows a toast when that is false, so callers
     * can simply skip authorization on a false result.
     */
    private boolean isWechatInstalled() {
        boolean isWeixinAvilible = PackageUtil.isAppInstalled(context);
        if (!isWeixinAvilible) {
            showToastRes(R.string.none_wechat_client);
        }
        return isWeixinAvilible;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Asks the share SDK for the user's profile on the given platform. Only onComplete continues
     * the flow; errors and cancellation just show a toast asking the user to tap again.
     */
    private void authorizeWechat(final SHARE_MEDIA platform) {
        shareApi.getPlatformInfo(this, platform, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int i, Map<String, String> data) {
                // Removes the WeChat authorization the SDK holds before the data is used, so a
                // later tap goes through authorization again instead of reusing it.
                shareApi.deleteOauth(SystemSettingActivity.this, SHARE_MEDIA.WEIXIN, null);
                // The profile map is kept in the field because onBindSuccess reads the nickname
                // and avatar from it after the server replies.
                authInfo = new AuthInfoBean(data);
                bindWechat();
            }

            @Override
            public void onError(SHARE_MEDIA platform, int i, Throwable throwable) {
                showToast("微信授权失败,请点击下方微信触发授权");
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int i) {
                showToast("微信授权取消,请点击下方微信触发授权");
            }
        });
    }

    @Override
    public SystemSettingPresenter createPresenter() {
        return new SystemSettingPresenter(this);
    }


    int retryCount = 0;

    @OnClick
    public void OnClick(View view) {
        // Each branch handles one tapped row; an id without a case falls through and does nothing.
        switch (view.getId()){
            case R.id.act_system_setting_change_wx:
                // Binding sends the session's wid and token, so a logged-out user is sent to the
                // login screen instead.
                if (UserSession.isLoggedIn()) {
                    loginType = "wx";
                    if (isWechatInstalled())
                        authorizeWechat(SHARE_MEDIA.WEIXIN);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.act_system_setting_updata_login_password:
                if (UserSession.isLoggedIn()){
                    startActivity(ChangeLoginPwdActivity.class);
                }else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.act_system_setting_about_us:
                // Each info page opens the same web activity with a title and a second argument
                // that newArguments packs into the bundle.
                startActivityWithBundle(HtmlPageX5Activity.class,
                        HtmlPageX5Activity.newArguments("关于我们", "59784"));
                break;
            case R.id.act_system_setting_user_instructions:
                startActivityWithBundle(HtmlPageX5Activity.class,
                        HtmlPageX5Activity.newArguments("用户协议", "59786"));
                break;
            case R.id.act_system_setting_privacy_protocol:
                startActivityWithBundle(HtmlPageX5Activity.class,
                        HtmlPageX5Activity.newArguments("隐私政策", "59787"));
                break;
            case R.id.act_system_setting_cache: // 清除缓存
                // Clearing happens only after the user confirms; onCancel leaves the cache
                // untouched.
                PromptDialog promptDialog = new PromptDialog(context,
                        "确定清除缓存？");
                promptDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                    @Override
                    public void onConfirm() {
                        // Memory is cleared before disk, then the size is read again so the label
                        // shows what is left. If reading the size throws, the label keeps its old
                        // value and the success toast is skipped, because the toast sits in the
                        // same try block.
                        CacheUtil.clearMemoryCache(context);
                        CacheUtil.clearDiskCache(context);
                        try {
                            act_system_setting_cache_num.setText(CacheUtil.getCacheSize(context));
                            showToast("已清除缓存");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                promptDialog.show();
                break;

            case R.id.act_system_setting_version:
                // The presenter answers through showUpdate.
                getPresenter().checkVersion();
                break;
            case R.id.act_system_setting_logout:
                if (UserSession.isLoggedIn()) {
                    promptDialog = new PromptDialog(context, "确定退出该账号吗？");
                    promptDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                        @Override
                        public void onConfirm() {
                            // Logout only ends the local session and closes the screen. Unlike
                            // account deletion, it sends no request and posts no LogoutEvent.
                            UserSession.logout();
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    promptDialog.show();
                } else {
                    showToast("您还未登录~");
                }
                break;
            case R.id.act_system_setting_log_off:
                if (UserSession.isLoggedIn()) {
                    promptDialog = new PromptDialog(context, "确定永久注销该账号吗？");
                    promptDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                        @Override
                        public void onConfirm() {
                            // The presenter performs the deletion; on success, onLogoutSuccess
                            // clears the session, closes the screen and broadcasts the logout.
                            getPresenter().logOff();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    promptDialog.show();
                } else {
                    showToast("您还未登录~");
                }
                break;
        }
    }

    @Override
    public void onLogoutSuccess() {
        showSuccessToast("注销成功");
        UserSession.logout();
        super.finish();
        EventBusUtils.post(new LogoutEvent());
    }

    @Override
    public void showUpdate(UpdateBean updateBean) {
        // A null bean and a bean reporting no newer version both end in the 'already latest'
        // toast. Only a newer version opens the dialog, whose update action downloads the APK from
        // the URL the dialog hands back.
        if (updateBean != null && updateBean.haveNewVersion(context)) {
            UpdateDialog versionUpDialog = new UpdateDialog(context, updateBean);
            versionUpDialog.setUpdateListener(new UpdateDialog.UpdateListener() {
                @Override
                public void onUpdate(String url) {
                    new ApkDownloader(SystemSettingActivity.this).download(url);
                }
            });
            versionUpDialog.show();
        } else {
            showToast("已是最新版本");
        }
    }

    @Override
    public void initView() {
        super.setTitle("更多设置");
        // authorizeWechat uses shareApi, so WeChat binding depends on this line having run.
        shareApi = UMShareAPI.get(context);
        try {
            // Reading the cache size may throw; the exception is only printed and the label keeps
            // its layout text.
            act_system_setting_cache_num.setText(CacheUtil.getCacheSize(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Shows the version name with a V prefix; for example, a version name of 2.1.0 becomes
        // V2.1.0.
        act_system_setting_name.setText(String.format("V%s", AppVersionUtil.getVersionName(context)));


    }

    @Override
    public void onRequestError(int code, String msg) {
        // Only code 403 is handled here, by dropping the session and opening the login screen; any
        // other code is ignored.
        if (code == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void showMessage(String message) {
        showToastMessage(message);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void onBindSuccess() {
        showSuccessToast("绑定成功");
        UserInfoBean userInfo = UserSession.getUserInfo();
        userInfo.setNickname(authInfo.getNickname());
        userInfo.setHeadimgurl(authInfo.getHeadimgurl());
        UserSession.saveUserInfo(userInfo);
        UserSession.login();
        super.finish();
    }
}
