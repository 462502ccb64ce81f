package app.recycler;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the item delegates of a RecyclerView adapter. A delegate's view type is its index of
 * registration; an item takes the first delegate that accepts it.
 */
public class DelegateManager<T> {
    private final List<ItemViewDelegate<T>> delegates = new ArrayList<>();

    public DelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        delegates.add(delegate);
        return this;
    }

    public int getDelegatesCount() {
        return delegates.size();
    }

    public ItemViewDelegate<T> getItemViewDelegate(int viewType) {
        return delegates.get(viewType);
    }

    public int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) return i;
        }
        throw new IllegalArgumentException("No ItemViewDelegate matches the item at position " + position);
    }

    /** The holder was made for its view type, so the delegate that chose that type binds it. */
    public void convert(CommonViewHolder holder, T item, int position) {
        delegates.get(holder.getItemViewType()).convert(holder, item, position);
    }
}
