// Stand-in for Umeng share (com.umeng.socialize): not served by any registry.
package com.umeng.socialize;

/** The WeChat app id/secret and file provider authority the share SDK would use. */
public class PlatformConfig {

    static String weixinId, weixinSecret, wxFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        wxFileProvider = authority;
    }
}
