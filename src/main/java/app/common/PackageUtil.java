/*
 * Answers whether a package is installed by asking the package manager for its info. Three methods
 * check the first package name and two check the second.
 */
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Checks whether the WeChat or QQ client is installed.
 */
public class PackageUtil {

    private static final String WECHAT = "com.tencent.mm";
    private static final String QQ = "com.tencent.mobileqq";

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, so reaching return true
     * means it is present.
     */
    private static boolean installed(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * isWechatInstalled, isWechatAvailable and isAppInstalled make exactly the same call.
     */
    public static boolean isWechatInstalled(Context context) {
        return installed(context, WECHAT);
    }

    public static boolean isWechatAvailable(Context context) {
        return installed(context, WECHAT);
    }

    /** Whether WeChat is installed. */
    public static boolean isAppInstalled(Context context) {
        return installed(context, WECHAT);
    }

    public static boolean isQqInstalled(Context context) {
        return installed(context, QQ);
    }

    public static boolean isQqAvailable(Context context) {
        return installed(context, QQ);
    }
}
