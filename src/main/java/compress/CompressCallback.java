package compress;

import java.util.List;

/**
 * Result of an ImageCompress run, delivered on the main thread.
 */
public interface CompressCallback {

    void onStart();

    /** Paths of the compressed files, in the order of the input. */
    void onSuccess(List<String> paths);

    void onError(Throwable e);
}
