package util;

import android.content.res.Resources;

public class ScreenUtils {

    /**
     * Screen width in px, read from the system display metrics.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
