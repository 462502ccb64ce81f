/*
 * Callback that reports the selected items after one position is toggled on or off.
 */
package app.listeners;

import java.util.List;

public interface SelectionListener<T> {
    void onSelectionChanged(List<T> selectedItems, int position, boolean isSelected);
}
