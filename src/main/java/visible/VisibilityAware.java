package visible;

/**
 * A page told when it becomes visible or hidden inside its host.
 */
public interface VisibilityAware {
    void onVisibleChanged(boolean visible);
}
