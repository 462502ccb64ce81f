package badge;

import android.content.Context;

/**
 * Launcher icon badge. Plain stand-in: launchers have no common badge API, so the count is only
 * kept here.
 */
public class BadgeUtils {

    private static int count;

    public static void setCount(Context context, int number) {
        count = Math.max(0, number);
    }

    public static void updateBadge(Context context, int number) {
        setCount(context, number);
    }

    public static int getCount() {
        return count;
    }
}
