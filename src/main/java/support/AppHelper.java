package support;

import android.app.Application;

/**
 * Called from MyApp.attachBaseContext. Nothing in the app needs setting up before
 * Application.onCreate, so there is nothing to do yet.
 */
public class AppHelper {

    public static void init(Application app) {
    }
}
