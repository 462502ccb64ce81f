package stream;

/**
 * Link between a stream and its StreamObserver, handed over in onSubscribe.
 */
public interface Subscription {
}
