package permission;

/**
 * Result of a PermissionManager request. A denial goes to onPermissionDenied, which by default
 * shows the screen's denied dialog.
 */
public interface PermissionListener {

    void onPermissionGranted();

    default void onPermissionDenied() {
        showDeniedDialog();
    }

    default void showDeniedDialog() {
    }
}
