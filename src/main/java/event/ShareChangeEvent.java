package event;

/**
 * The user's comments changed.
 */
public class ShareChangeEvent {
}
