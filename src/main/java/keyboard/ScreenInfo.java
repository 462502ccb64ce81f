/*
 * Reads the status and navigation bar heights from the platform's dimension resources, the bottom
 * system-window inset on API 23 and later, and whether the decor view has a content view. All four
 * values are read once, in the constructor, and the getters return them unchanged.
 */
package keyboard;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

/**
 * Bar sizes of an activity's window, read once at construction.
 */
class ScreenInfo {

    private final int statusBarHeight;
    private final int navigationBarHeight;
    private final int bottomInset;
    private final boolean enabled;

    ScreenInfo(Activity activity) {
        Resources res = activity.getResources();
        statusBarHeight = dimen(res, "status_bar_height");
        navigationBarHeight = dimen(res, "navigation_bar_height");
        View decor = activity.getWindow().getDecorView();
        // Before API 23, or when the decor view has no root insets, bottomInset is 0.
        WindowInsets insets = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? decor.getRootWindowInsets() : null;
        bottomInset = insets != null ? insets.getSystemWindowInsetBottom() : 0;
        // enabled is false while the decor view has no content view yet.
        enabled = decor.findViewById(android.R.id.content) != null;
    }

    private static int dimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        // A missing resource gives id 0, so that height becomes 0.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    int getStatusBarHeight() {
        return statusBarHeight;
    }

    int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    int getBottomInset() {
        return bottomInset;
    }

    boolean isEnabled() {
        return enabled;
    }
}
