package event;

/**
 * A news item was removed from the collection.
 */
public class CollectEvent {

    private final String id;

    public CollectEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
