package rx;

/**
 * Handle of a running request; ApiObserver.onStart hands one over, BasePresenter cancels it on detach.
 */
public interface Cancelable {
    void cancel();
}
