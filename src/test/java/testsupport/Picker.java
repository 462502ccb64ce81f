package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;

import com.luck.picture.lib.PictureSelectorActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The picture picker stand-in in tests: the folder it picks from, and its round trip. */
public final class Picker {
    private Picker() {
    }

    /** Fills dir with n small PNG files and sets it as the picker's folder. */
    public static File folder(File dir, int n) throws IOException {
        dir.mkdirs();
        for (int i = 0; i < n; i++) {
            Bitmap bitmap = Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xff3366cc + i);
            try (FileOutputStream out = new FileOutputStream(new File(dir, "p" + i + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("picture.picker.dir", dir.getAbsolutePath());
        return dir;
    }

    /** Runs the picker the activity just started for result and hands its answer back. */
    public static void answer(Activity activity) {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick.intent).create().get();
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
