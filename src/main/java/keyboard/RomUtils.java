package keyboard;

import android.os.Build;

public class RomUtils {

    /**
     * Huawei's EMUI reports the visible frame without the navigation bar, like Android 4.4.
     */
    public static boolean isSpecialRom() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
