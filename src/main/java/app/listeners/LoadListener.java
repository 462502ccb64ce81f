/*
 * Callback fired when a load starts and when it completes with the loaded items.
 */
package app.listeners;

import java.util.List;

public interface LoadListener<T> {
    void onStart();
    void onLoadComplete(List<T> items);
}
