// Stand-in for JCore (cn.jiguang): not served by any registry.
package cn.jiguang.api.utils;

import android.content.Context;

/** Whether the user allowed the push SDK to run (privacy consent); without it JPushInterface.init does not start it. */
public class JCollectionAuth {

    private static boolean auth = true;

    public static void setAuth(Context context, boolean enable) {
        auth = enable;
    }

    public static boolean isAuth() {
        return auth;
    }
}
