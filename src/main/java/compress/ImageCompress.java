/*
 * A Builder collects a context, a copy of the path list and a callback; launch then starts one
 * background thread that compresses the paths in order. The thread posts the result list, or the
 * first exception, to the main thread. A failure stops the run, so no partial list is delivered.
 */
package compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Compresses image files into the cache dir: each is scaled down by powers of two until its long
 * side is at most 1280 px and re-encoded as JPEG. Work runs off the main thread; onStart is
 * called on launch, onSuccess/onError on the main thread.
 */
public class ImageCompress {

    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 60;

    private final Context context;
    private final List<String> paths;
    private final CompressCallback callback;

    private ImageCompress(Builder builder) {
        // Holds the application context, since the worker thread may outlive the caller.
        context = builder.context.getApplicationContext();
        paths = builder.paths;
        callback = builder.callback;
    }

    private void launch() {
        final Handler main = new Handler(Looper.getMainLooper());
        // onStart runs on the calling thread, before the work begins.
        if (callback != null) callback.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final List<String> result = new ArrayList<>();
                    for (String path : paths) {
                        // result.size() equals the current index, so files written in the same
                        // millisecond still get distinct names.
                        result.add(compress(path, result.size()));
                    }
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onSuccess(result);
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.onError(e);
                        }
                    });
                }
            }
        }, "ImageCompress").start();
    }

    private String compress(String path, int index) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without allocating pixels; for an
        // unreadable file they stay small, so sample remains 1 and the full decode below returns
        // null.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until the long side fits: a 4000 px side gives 2000 at sample 2, then
        // 1000 at sample 4.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode " + path);
        }
        File dir = new File(context.getCacheDir(), "compress");
        // The result of mkdirs is ignored; a missing folder shows up as an IOException from the
        // stream.
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + index + ".jpg");
        FileOutputStream stream = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } finally {
            // Closing and recycling run even when compress throws; the path is returned only after
            // both.
            stream.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * Fluent setup; the three callback setters all set the same field.
     */
    public static class Builder {
        private final Context context;
        private List<String> paths = new ArrayList<>();
        private CompressCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder load(List<String> paths) {
            // The list is copied so later changes to the caller's list do not affect a run.
            this.paths = new ArrayList<>(paths);
            return this;
        }

        public Builder setCallback(CompressCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setCompressListener(CompressCallback callback) {
            return setCallback(callback);
        }

        public Builder setCompressCallback(CompressCallback callback) {
            return setCallback(callback);
        }

        public void launch() {
            new ImageCompress(this).launch();
        }
    }
}
