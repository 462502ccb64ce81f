package tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileNameUtils {

    /** prefix + time stamp, e.g. IMG_CROP_20240102_030405123. */
    public static String createName(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }

    /** The given file name with a time stamp before its extension: a.jpg gives a_1700000000000.jpg. */
    public static String uniqueName(String name) {
        int dot = name.lastIndexOf('.');
        String stamp = "_" + System.currentTimeMillis();
        return dot < 0 ? name + stamp : name.substring(0, dot) + stamp + name.substring(dot);
    }
}
