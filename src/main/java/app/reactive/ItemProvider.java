package app.reactive;

/**
 * Base of the list item providers.
 */
public interface ItemProvider<T> {
}
