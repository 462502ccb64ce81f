/*
 * Generic receiver of a stream's subscription, items, error and completion signals.
 */
package stream;

public interface StreamObserver<T>
{
    void onSubscribe(Subscription subscription);
    void onNext(T item);
    void onError(Throwable error);
    void onComplete();
}
