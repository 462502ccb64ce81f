/*
 * Returns a crop directory, preferring the external cache and falling back to the internal cache
 * when getExternalCacheDir() is null.
 */
package tools;

import android.content.Context;

import java.io.File;

public class PathUtils {

    /** Cache directory for cropped images, created if missing. */
    public static String getCropDirectory(Context context) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "crop");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
