package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks on ButterKnife-bound views. ButterKnife takes a click only after the main looper has run the
 * previous one's re-enable; a test that ends before that leaves every later click dropped, so the flag
 * is set again here first.
 */
public final class Taps {
    private Taps() {
    }

    public static void click(View view) {
        try {
            java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
