// Stand-in for Umeng share (com.umeng.socialize): not served by any registry.
package com.umeng.socialize;

/** The WeChat app id/secret and file provider authority the share SDK would use; the stand-in needs none. */
public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
