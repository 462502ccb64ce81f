package event;

/**
 * Comments of a news item or material changed.
 */
public class CommentChangeEvent {
}
