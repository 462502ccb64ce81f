package tools;

import android.os.Build;

public class SdkUtils {

    /** Android 10 (Q) and later: scoped storage, paths are handled as content URIs. */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
