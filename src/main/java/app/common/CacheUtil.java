/*
 * Reports and clears on-disk and in-memory cache data by walking the cache directories recursively
 * and calling Glide. getCacheSize sums both directories and formats the total; clearDiskCache
 * empties them but leaves the directories themselves.
 */
package app.common;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's caches: the internal and external cache dirs (Glide's disk cache
 * lives in the internal one) and Glide's memory cache.
 */
public class CacheUtil {

    /**
     * Worked example: 1536 bytes gives 1.5 and "1.5KB"; 3145728 bytes goes 3072 KB, then 3.0,
     * giving "3.0MB". The loop stops at GB. Locale.US keeps the decimal point a dot.
     */
    public static String getCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }

    /** Must run on the main thread (Glide). */
    public static void clearMemoryCache(Context context) {
        Glide.get(context).clearMemory();
    }

    public static void clearDiskCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * A null or missing path counts as 0, and a directory whose listing fails adds nothing.
     */
    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * Children are emptied before each delete, since a non-empty directory cannot be deleted.
     */
    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
