package helper;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen chores shared by the base fragment: toasts, starting activities, closing dialogs.
 */
public interface CommonHelper {

    void showToast(String message);

    void startActivity(Activity activity, Class<? extends Activity> cls);

    void startActivityWithBundle(Activity activity, Class<? extends Activity> cls, Bundle bundle);

    void dismissDialogs(Activity activity);

    void release();

    void destroy();
}
