package binding;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click listener of the *_ViewBinding classes, debounced like butterknife's
 * DebouncingOnClickListener: after one click, further clicks on any bound view are dropped until
 * the main thread has handled the messages queued before it.
 */
public abstract class ViewClickListener implements View.OnClickListener {

    private static final int PENDING = 1;
    private static Handler main;

    @Override
    public final void onClick(View v) {
        if (main == null || main.getLooper() != Looper.getMainLooper()) {
            main = new Handler(Looper.getMainLooper());
        }
        if (!main.hasMessages(PENDING)) {
            main.sendEmptyMessage(PENDING);
            doClick(v);
        }
    }

    public abstract void doClick(View v);
}
