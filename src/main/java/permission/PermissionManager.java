/*
 * One process-wide instance holds a single pending listener. A Request collects permissions and
 * checks which are not granted yet. If all are granted it calls onPermissionGranted at once;
 * otherwise it stores the listener and asks the system using a fixed request code.
 * onRequestPermissionsResult, which the activity must forward, takes and clears the pending
 * listener and reports granted only when every result is granted. A second request made before the
 * first one's result replaces the pending listener.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions: with(activity).permission(..)...request(listener) asks the system for the
 * permissions not yet granted; the activity forwards onRequestPermissionsResult here, and the
 * listener then hears whether all were granted.
 */
public class PermissionManager {

    /**
     * Results that arrive with any other request code are ignored.
     */
    private static final int REQUEST_CODE = 0x7E1;
    private static final PermissionManager instance = new PermissionManager();

    /**
     * Only one listener is held at a time; it is set by request and cleared once a matching result
     * arrives.
     */
    private PermissionListener pending;

    public static PermissionManager getInstance() {
        return instance;
    }

    public Request with(Activity activity) {
        return new Request(activity);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        PermissionListener listener = pending;
        // Cleared before the listener runs, so a listener that starts a new request keeps its new
        // pending entry, and a repeated result is ignored.
        pending = null;
        // An interrupted request comes back with no results: not granted.
        if (grantResults.length == 0) {
            listener.onPermissionDenied();
            return;
        }
        // A single denial among several results, for example camera granted and storage denied,
        // reports denied.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                listener.onPermissionDenied();
                return;
            }
        }
        listener.onPermissionGranted();
    }

    public void onRequestResult(int requestCode, String[] permissions, int[] grantResults) {
        onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Opens this app's details page in the system settings; FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public class Request {
        private final Activity activity;
        private final List<String> permissions = new ArrayList<>();

        Request(Activity activity) {
            this.activity = activity;
        }

        public Request permission(String permission) {
            permissions.add(permission);
            return this;
        }

        public Request addPermission(String permission) {
            return permission(permission);
        }

        public void request(PermissionListener listener) {
            // Only permissions not yet granted are asked for; an empty permission list calls
            // onPermissionGranted straight away.
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                listener.onPermissionGranted();
                return;
            }
            pending = listener;
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
        }
    }
}
