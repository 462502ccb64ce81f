/*
 * Backs an Android list with a generic item list and hands each item's choice of layout and view
 * type to a DelegateManager filled through addDelegate. When no view is recycled, getView asks the
 * matching delegate for its layout id, inflates a view and wraps it in a ViewHolder, then calls
 * onHolderCreated. Every row, new or recycled, then goes through bindViewHolder. View type and
 * type count also come from the manager, so delegates belong in place before the adapter is
 * attached.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import delegate.DelegateManager;
import delegate.ViewHolder;
import delegate.ViewTypeDelegate;

import java.util.List;

/**
 * 克制封装的简易adapter
 */
public class DelegateAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;
    /**
     * Holds the registered delegates; view type, type count and the layout inflated in getView are
     * all read from it.
     */
    private DelegateManager<T> delegateManager;

    public DelegateAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        delegateManager = new DelegateManager<>();
    }

    private boolean hasDelegates() {
        return delegateManager.getDelegateCount() > 0;
    }

    /**
     * Returns this so registrations can be chained; register before setting the adapter on a list
     * view, which reads getViewTypeCount at that point.
     */
    public DelegateAdapter addDelegate(ViewTypeDelegate<T> delegate) {
        delegateManager.addDelegate(delegate);
        return this;
    }


    @Override
    public int getCount() {
        // A null list counts as empty instead of failing here.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates every row falls back to BaseAdapter's single type 0.
        if (hasDelegates())
            return delegateManager.getItemViewType(items.get(position), position);
        else
            return super.getItemViewType(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = items.get(position);
        // The delegate chosen for this item and position supplies the layout to inflate.
        final int layoutId = delegateManager.getDelegate(item, position).getItemLayoutId();
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated without attaching to parent, because the list view attaches the returned
            // view itself.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            viewHolder = new ViewHolder(context, convertView, parent, position);
            viewHolder.setLayoutId(layoutId);
            onHolderCreated(viewHolder, viewHolder.getConvertView());
        } else {
            // A recycled view carries its holder as its tag and is only reused for the same view
            // type, so the holder's layout already matches; only the position is updated.
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.setPosition(position);
        }

        // Binding runs for new and recycled rows alike, so it must set every view state that
        // varies by item.
        bindViewHolder(viewHolder, getItem(position), position);

        return viewHolder.getConvertView();
    }

    @Override
    public int getViewTypeCount() {
        if (hasDelegates())
            return delegateManager.getDelegateCount();
        else
            return super.getViewTypeCount();
    }

    /**
     * Subclasses override this to fill the holder's views for the given item.
     */
    protected void bindViewHolder(ViewHolder holder, T item, int position) {
        throw null;
    }


    /**
     * Runs once per inflated view, before its first bind, so it suits one-time setup such as click
     * listeners.
     */
    public void onHolderCreated(ViewHolder viewHolder, View convertView) {
        // 新建 ViewHolder 后的回调，默认不做处理
    }

}
