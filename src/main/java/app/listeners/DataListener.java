/*
 * Callback for list changes: full replacement, an update to one item at a position, or clearing.
 */
package app.listeners;

import java.util.List;

public interface DataListener<T> {
    void onDataChanged(List<T> newList);

    void onItemChanged(T t, int position);

    void onClear();
}
