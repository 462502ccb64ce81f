package event;

/**
 * A news item is no longer liked.
 */
public class LikeEvent {

    private final String id;

    public LikeEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
