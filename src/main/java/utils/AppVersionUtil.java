/*
 * Both getters read the PackageInfo of the app's own package and swallow NameNotFoundException,
 * returning 0 or the empty string instead.
 */
package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The installed app's version; 0 and "" when the package info cannot be read.
 */
public class AppVersionUtil {

    /**
     * Flags 0 ask for the basic package fields, which already include versionCode and versionName.
     */
    private static PackageInfo info(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static int getVersionCode(Context context) {
        try {
            return info(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getVersionName(Context context) {
        try {
            return info(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
