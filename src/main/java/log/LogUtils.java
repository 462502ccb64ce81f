package log;

import android.util.Log;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Logcat helpers; a null message is logged as "null".
 */
public class LogUtils {

    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(TAG, msg);
    }

    public static void logInfo(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void logError(String msg) {
        e(msg);
    }

    /** Logs JSON text indented; text that is not JSON is logged as it is. */
    public static void printJson(String json) {
        try {
            json = new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException ignored) {
        }
        log(TAG, json);
    }
}
