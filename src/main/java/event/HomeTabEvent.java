package event;

/**
 * Asks the main screen for the bottom tab at the given index.
 */
public class HomeTabEvent {

    public final int index;

    public HomeTabEvent(int index) {
        this.index = index;
    }
}
