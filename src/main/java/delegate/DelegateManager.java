package delegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the row delegates of a ListView adapter. A delegate's view type is its index of
 * registration (0..count-1, as BaseAdapter requires); an item takes the first delegate that accepts it.
 */
public class DelegateManager<T> {
    private final List<ViewTypeDelegate<T>> delegates = new ArrayList<>();

    public DelegateManager<T> addDelegate(ViewTypeDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public int getDelegateCount() {
        return delegates.size();
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) return i;
        }
        throw new IllegalArgumentException("No ViewTypeDelegate matches the item at position " + position);
    }

    public ViewTypeDelegate<T> getDelegate(T item, int position) {
        return delegates.get(getItemViewType(item, position));
    }
}
