package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.ncnews.gfjy.R;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Clicks, then the main looper runs. ButterKnife takes a click only after the main looper has run the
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

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** A click a second later, past the lists' guards against quick repeats. */
    public static void clickLater(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(view);
    }

    /** Confirms the prompt dialog on top (its confirm button). */
    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dlg_prompt_confirm));
    }

    /** Types text into the input dialog on top and sends it. */
    public static void input(String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.dialog_input_content)).setText(text);
        click(input.findViewById(R.id.dialog_input_confirm));
    }
}
