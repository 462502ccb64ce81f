// Stand-in for JPush (cn.jpush.android): not served by any registry. There is no push server: alias
// requests are kept here and answered at once, on the main thread, to every receiver of the app's
// manifest that extends JPushMessageReceiver.
package cn.jpush.android.api;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.service.JPushMessageReceiver;

public class JPushInterface {

    private static boolean debug, started;
    private static String alias;

    public static void setDebugMode(boolean debugMode) {
        debug = debugMode;
    }

    /** Starts the SDK unless the user's consent was withdrawn (JCollectionAuth). */
    public static void init(Context context) {
        started = JCollectionAuth.isAuth();
        if (debug) Log.d("JPush", "init, started=" + started);
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        if (!started) return;
        alias = newAlias;
        answer(context, new JPushMessage(sequence, newAlias, 0));
    }

    public static void deleteAlias(Context context, int sequence) {
        if (!started) return;
        String old = alias;
        alias = null;
        answer(context, new JPushMessage(sequence, old, 0));
    }

    private static void answer(Context context, final JPushMessage message) {
        final Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    ActivityInfo[] receivers = app.getPackageManager()
                            .getPackageInfo(app.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
                    if (receivers == null) return;
                    for (ActivityInfo info : receivers) {
                        Class<?> type = Class.forName(info.name);
                        if (JPushMessageReceiver.class.isAssignableFrom(type)) {
                            ((JPushMessageReceiver) type.newInstance()).onAliasOperatorResult(app, message);
                        }
                    }
                } catch (PackageManager.NameNotFoundException | ReflectiveOperationException e) {
                    Log.e("JPush", "alias result not delivered", e);
                }
            }
        });
    }
}
