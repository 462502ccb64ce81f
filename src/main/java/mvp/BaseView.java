package mvp;

/**
 * Root MVP view. The hooks the presenters call through it are no-ops unless a screen overrides them.
 */
public interface BaseView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showToast(String message) {
    }

    default void showMessage(String message) {
    }

    default void showError(String message) {
    }

    default void showErrorState() {
    }

    default void onUploadFailed(String message) {
    }

    default void onRequestFailed(String message) {
    }

    default void onLoadFailed(String message) {
    }
}
