/*
 * Adapter for lists that use a single layout: it registers one delegate that accepts every item,
 * inflates layoutId, and forwards binding to the abstract three-argument bindItem, so a subclass
 * only implements that. Stable ids are switched off.
 */
package app.adapter2;

import android.content.Context;

import app.recycler.CommonViewHolder;
import app.recycler.ItemViewDelegate;

import java.util.List;

public abstract class ItemAdapter<T> extends BaseListAdapter<T> {

    public ItemAdapter(Context context, List<T> items, int layoutId) {
        super(context, items);
        super.addDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getLayoutId() {
                return layoutId;
            }

            @Override
            public void convert(CommonViewHolder viewHolder, T item, int position) {
                bindItem(viewHolder, item, position);
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Matching every item makes this one delegate handle all positions.
                return true;
            }
        });
        super.setHasStableIds(false);
    }

    public abstract void bindItem(CommonViewHolder holder, T item, int position);

    @Override
    public long getItemId(int position) {
        // The id is simply the position.
        return position;
    }
}
