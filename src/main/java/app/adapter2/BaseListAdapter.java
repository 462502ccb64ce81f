/*
 * RecyclerView adapter that routes each item through a DelegateManager: getItemViewType asks the
 * delegates for a view type, onCreateViewHolder inflates the layout of the delegate for that type
 * and attaches click handlers, and onBindViewHolder hands the item to the delegates through
 * bindItem. While a bind runs, the bound position is kept in bindingPosition so the delegates get
 * exactly the position RecyclerView passed. Click listeners are read when a click happens, so
 * listeners set after holders exist still take effect.
 */
package app.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.CommonViewHolder;
import app.recycler.DelegateManager;
import app.recycler.ItemViewDelegate;

import java.util.List;

public class BaseListAdapter<T> extends RecyclerView.Adapter<CommonViewHolder> {

    protected List<T> items;
    protected Context context;
    private DelegateManager<T> delegates;
    /**
     * Holds a real position only during onBindViewHolder; otherwise it is NO_POSITION and bindItem
     * falls back to the holder's adapter position.
     */
    private int bindingPosition = RecyclerView.NO_POSITION;

    public BaseListAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegates = new DelegateManager<>();
    }

    public BaseListAdapter addDelegate(ItemViewDelegate<T> delegate) {
        delegates.addDelegate(delegate);
        return this;
    }

    public void bindItem(CommonViewHolder holder, final T item) {
        // Example: onBindViewHolder(holder, 3) sets 3, so the delegates receive 3; a direct call
        // outside a bind uses getAdapterPosition(), which is NO_POSITION for a holder without a
        // current adapter position.
        int position = bindingPosition != RecyclerView.NO_POSITION
                ? bindingPosition : holder.getAdapterPosition();
        delegates.convert(holder, item, position);
    }

    public List<T> getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position) {

        T item = items.get(position);
        bindingPosition = position;
        try {
            bindItem(holder, item);
        } finally {
            // Reset in finally so an exception thrown by a delegate cannot leave a stale position
            // for later direct bindItem calls.
            bindingPosition = RecyclerView.NO_POSITION;
        }
    }

    protected OnItemClickListener onItemClickListener;

    protected OnItemLongClickListener itemLongClickListener;

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // viewType comes from getItemViewType, so the DelegateManager must know a delegate for
        // every type it returned there.
        int layoutId = delegates.getItemViewDelegate(viewType).getLayoutId();
        CommonViewHolder holder = CommonViewHolder.createFromLayout(context, parent, layoutId);
        // Subclass hook that runs before listeners are attached; the default does nothing.
        onViewHolderCreated(holder, holder.getConvertView());
        setClickListeners(parent, holder, viewType);
        return holder;
    }

    protected void setClickListeners(ViewGroup parent, final CommonViewHolder holder, int viewType) {
        // Receives the view type, not an item position; returning false skips both the click and
        // the long-click listener.
        if (!isItemClickable(viewType)) {
            return;
        }

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                synchronized (new Object()) {
                    if (onItemClickListener != null) {
                        // Position is looked up at click time, so it follows items that moved
                        // since the holder was created.
                        int position = holder.getAdapterPosition();
                        onItemClickListener.onItemClick(v, holder, position);
                    }
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickListener != null) {
                    int position = holder.getAdapterPosition();
                    return itemLongClickListener.onItemLongClick(v, holder, position);
                }
                // Returning false leaves the long click unconsumed when no listener is set.
                return false;
            }
        });
    }

    protected boolean isItemClickable(int position) {
        return true;
    }

    public void onViewHolderCreated(CommonViewHolder holder, View itemView) {

    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    protected boolean hasDelegates() {
        return delegates.getDelegatesCount() > 0;
    }

    @Override
    public int getItemCount() {

        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!hasDelegates()) {
            // With no delegates registered, RecyclerView's default view type is used.
            return super.getItemViewType(position);
        }
        return delegates.getItemViewType(items.get(position), position);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

}
