// Stand-in for Umeng share (com.umeng.socialize): not served by any registry.
// There is no WeChat/QQ client to authorise with: getPlatformInfo answers on the main thread with onStart
// and then the outcome named by the system property umeng.auth.result (complete | error | cancel; default
// complete). The profile map comes from system properties umeng.<p>.<key>, p = wx for WEIXIN, else the
// platform name in lower case; keys unionid, openid, name, iconurl, gender, city, province, country.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final String[][] PROFILE = {{"unionid", "unionid0001"}, {"openid", "openid0001"}, {"name", "微信用户"},
            {"iconurl", ""}, {"gender", ""}, {"city", ""}, {"province", ""}, {"country", ""}};

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        String prefix = "umeng." + (platform == SHARE_MEDIA.WEIXIN ? "wx" : platform.name().toLowerCase()) + ".";
        final Map<String, String> data = new HashMap<>();
        for (String[] entry : PROFILE) data.put(entry[0], System.getProperty(prefix + entry[0], entry[1]));
        answer(platform, 2, listener, data, System.getProperty("umeng.auth.result", "complete"));
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, 1, listener, Collections.<String, String>emptyMap(), "complete");
    }

    private static void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener,
                               final Map<String, String> data, final String result) {
        if (listener == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if ("error".equals(result)) listener.onError(platform, action, new IllegalStateException("authorisation failed"));
                else if ("cancel".equals(result)) listener.onCancel(platform, action);
                else listener.onComplete(platform, action, data);
            }
        });
    }
}
