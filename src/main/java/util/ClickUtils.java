package util;

import android.os.SystemClock;

public class ClickUtils {

    private static final long MIN_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * True when the previous accepted click was less than 500 ms ago; the first click is never fast.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
