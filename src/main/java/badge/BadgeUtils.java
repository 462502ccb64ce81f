package badge;

import android.content.Context;

/**
 * Launcher icon badge. Plain stand-in: launchers have no common badge API, so no badge is drawn.
 */
public class BadgeUtils {

    public static void setCount(Context context, int number) {
    }

    public static void updateBadge(Context context, int number) {
    }
}
