package event;

/**
 * A comment or reply was published.
 */
public class PublishEvent {
}
