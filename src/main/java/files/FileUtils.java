package files;

import android.content.Context;

import com.yang.base.base.BaseApp;

import java.io.File;

/**
 * File and MIME helpers. The choose modes follow the picker's codes: 0 = all media, 1 = images.
 */
public class FileUtils {

    public static int getAllMode() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static boolean isGifMimeType(String mimeType) {
        return "image/gif".equalsIgnoreCase(mimeType);
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    public static boolean isUrl(String path) {
        return path != null && path.startsWith("http");
    }

    /** A new, not yet existing JPEG file in the app cache. */
    public static File createTempFile(Context context) {
        return new File(context.getCacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
    }

    /** Directory for camera output and picked pictures, created if missing. */
    public static String getPictureCachePath() {
        Context context = BaseApp.getContext();
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(root, "picture");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
