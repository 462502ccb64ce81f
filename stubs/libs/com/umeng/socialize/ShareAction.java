// Stand-in for Umeng share (com.umeng.socialize): not served by any registry.
// There is no WeChat/QQ client to hand the page to: share() answers the listener on the main thread with
// onStart and then the outcome named by the system property umeng.share.result (result | error | cancel;
// default result).
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private UMShareListener callback;
    private SHARE_MEDIA platform;
    private UMWeb media;

    public ShareAction(Activity activity) {
    }

    public ShareAction setCallback(UMShareListener listener) {
        callback = listener;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public void share() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA target = platform;
        if (listener == null || target == null || media == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                String result = System.getProperty("umeng.share.result", "result");
                if ("error".equals(result)) listener.onError(target, new IllegalStateException("share failed"));
                else if ("cancel".equals(result)) listener.onCancel(target);
                else listener.onResult(target);
            }
        });
    }
}
