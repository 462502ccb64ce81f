/*
 * Application class that initialises the X5 web core, the Umeng SDK and push at startup, gated by
 * a stored agreement flag, and provides static helpers to bind or unbind the push alias for the
 * stored wid. onCreate reads "agreement_state" into a field before the three init methods run, so
 * all three see the same value. When the flag is false, only the pre-consent steps run: the X5
 * settings, Umeng preInit, and push init with collection auth turned off. Both alias helpers
 * increment the shared sequence counter and send a request, with action 3 to bind and action 2 to
 * unbind.
 */
package com.torvelio.hongmen.app;

import android.content.Context;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.tencent.smtt.sdk.QbSdk;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.yang.base.base.BaseApp;

import push.AliasHelper;

import prefs.Operator;

import support.AppHelper;

import util.StringUtils;

import java.util.HashMap;

public class MyApp extends BaseApp {
    public static void bindPushAlias() {
        // An empty or missing wid skips the request, so nothing is sent until a wid is stored.
        String wid = (String) Operator.get("wid", "");
        if (StringUtils.isNotEmpty(wid)) {
            // The shared static counter is bumped before each send so each request carries a new
            // number; bind and unbind draw from the same counter.
            AliasHelper.sequence++;
            AliasHelper.AliasParams params = new AliasHelper.AliasParams();
            params.action = 3;
            params.needsCallback = true;
            params.alias = wid;
            AliasHelper.getInstance().sendRequest(getAppContext(), AliasHelper.sequence, params);
        }

    }

    public static void unbindPushAlias() {
        String wid = (String) Operator.get("wid", "");
        if (StringUtils.isNotEmpty(wid)) {
            AliasHelper.sequence++;
            AliasHelper.AliasParams params = new AliasHelper.AliasParams();
            // Same as bindPushAlias except for action 2.
            params.action = 2;
            params.needsCallback = true;
            params.alias = wid;
            AliasHelper.getInstance().sendRequest(getAppContext(), AliasHelper.sequence, params);
        }

    }

    /**
     * Set only in onCreate; false until then.
     */
    private boolean agreementAccepted;
    private void initJPush() {
        JPushInterface.setDebugMode(false);
        if (!this.agreementAccepted) {
            // Without agreement, collection auth is switched off before the SDK is initialised.
            JCollectionAuth.setAuth(this, false);
        }

        JPushInterface.init(this);
    }

    private void initX5() {
        HashMap<String, Object> settings = new HashMap<>();
        // Both loader settings are applied on every launch; the environment init and
        // download-without-wifi run only after agreement.
        Boolean enabled = true;
        settings.put("use_speedy_classloader", enabled);
        settings.put("use_dexloader_service", enabled);
        QbSdk.initTbsSettings(settings);
        if (this.agreementAccepted) {
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                    Log.e("xxx", "onCoreInitFinished");
                }

                @Override
                public void onViewInitFinished(boolean isX5Core) {
                    Log.e("xxx", "onViewInitFinished");
                }
            });
            QbSdk.setDownloadWithoutWifi(true);
        }
    }

    private void initUmeng() {
        UMConfigure.setLogEnabled(true);
        // preInit always runs, while the full init on the next lines runs only after agreement.
        UMConfigure.preInit(this.getApplicationContext(), "YOUR_UMENG_APP_KEY", "umeng");
        if (this.agreementAccepted) {
            UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "umeng", 1, "");
        }

        PlatformConfig.setWeixin("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET");
        PlatformConfig.setWXFileProvider("cn.com.ncnews.toutiao.fileprovider");
    }
    @Override
    protected void attachBaseContext(Context paramContext) {
        super.attachBaseContext(paramContext);
        // Runs at context attach, before onCreate.
        AppHelper.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The stored value is cast to Boolean, and false is used when it is absent.
        this.agreementAccepted = (Boolean) Operator.get("agreement_state", false);
        this.initX5();
        this.initUmeng();
        this.initJPush();
    }
    private static MyApp instance;
}
