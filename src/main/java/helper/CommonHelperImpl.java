/*
 * Carries out the shared screen chores. It keeps the last toast so that a new one cancels it, and
 * it builds explicit intents, with optional extras, to start activities. It also dismisses
 * DialogFragments through the support fragment manager. release and destroy only drop the toast
 * reference; they do not cancel a toast that is still showing.
 */
package helper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.yang.base.base.BaseApp;

public class CommonHelperImpl implements CommonHelper {

    private Toast toast;

    /** A new toast replaces the one still showing. */
    @Override
    public void showToast(String message) {
        // Cancelling first makes quick messages replace each other instead of waiting in line.
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApp.getContext(), message, Toast.LENGTH_SHORT);
        toast.show();
    }

    @Override
    public void startActivity(Activity activity, Class<? extends Activity> cls) {
        startActivityWithBundle(activity, cls, null);
    }

    @Override
    public void startActivityWithBundle(Activity activity, Class<? extends Activity> cls, Bundle bundle) {
        // A null activity makes the call a silent no-op.
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    /** Dismisses the dialog fragments the activity shows. */
    @Override
    public void dismissDialogs(Activity activity) {
        // Only a FragmentActivity has a support fragment manager; any other activity is left as it
        // is.
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        // Only fragments added directly to the activity's manager are checked, so dialogs hosted
        // by child fragment managers stay open; dismissAllowingStateLoss also works after the
        // state has been saved.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    @Override
    public void release() {
        toast = null;
    }

    @Override
    public void destroy() {
        release();
    }
}
