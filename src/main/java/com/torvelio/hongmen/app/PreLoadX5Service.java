/*
 * Service that starts loading the X5 web core when it is created. It first runs environment init
 * with a callback that ignores both events, then calls preInit only if the core reports that it is
 * not yet initialised. Binding is not supported.
 */
package com.torvelio.hongmen.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.tencent.smtt.sdk.QbSdk;

/**
 * 在Service中预先加载X5内核
 */
public class PreLoadX5Service extends Service {
    QbSdk.PreInitCallback preInitCallback = new QbSdk.PreInitCallback() {
        @Override
        public void onCoreInitFinished() {
        }

        @Override
        public void onViewInitFinished(boolean isX5Core) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initX5Environment();
        preInitTbsCore();
    }

    /**
     * 初始化 x5 环境
     */
    private void initX5Environment() {
        QbSdk.initX5Environment(getApplicationContext(), preInitCallback);
    }

    /**
     * 预加载X5内核
     */
    private void preInitTbsCore() {
        // The preload is skipped if the core is already initialised.
        if (!QbSdk.isTbsCoreInited()) {
            QbSdk.preInit(getApplicationContext(), null);
        }
    }

}
