/*
 * Wraps another RecyclerView adapter and, when that adapter has no items and an empty view has
 * been supplied, shows one row holding that view instead. isEmptyMode is checked again in every
 * callback, so the wrapper goes back to delegating as soon as the inner adapter reports items.
 * Otherwise counts, view types, binding and view creation pass straight through to the inner
 * adapter.
 */
package app.adapter3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.CommonViewHolder;
import wrapper.SpanSizeHelper;

/**
 * 空视图
 */
public class EmptyWrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter innerAdapter;
    private View headerView;
    private int layoutRes;

    public EmptyWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    /**
     * Empty mode needs an empty view or layout and an inner count of zero; with neither
     * configured, an empty inner adapter yields zero rows.
     */
    private boolean isEmptyMode() {
        if (headerView == null && layoutRes == 0) {
            return false;
        }

        return innerAdapter.getItemCount() == 0;
    }

    public void setEmptyView(View view) {
        headerView = view;
    }

    @Override
    public int getItemCount() {
        if (isEmptyMode()) {
            return 1;
        }

        return innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmptyMode()) {
            // Fixed type for the single empty row so its holder is kept apart from inner item
            // types; the inner adapter must not use this value itself.
            return Integer.MAX_VALUE - 1;
        }

        return innerAdapter.getItemViewType(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        SpanSizeHelper.apply(innerAdapter, recyclerView, new SpanSizeHelper.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager oldLayoutManager, GridLayoutManager.SpanSizeLookup oldSpanSizeLookup,
                                   int position) {
                // In a grid the empty row takes every span, e.g. all 3 of a 3-column grid;
                // otherwise the previous lookup decides, defaulting to one span.
                if (isEmptyMode()) {
                    return oldLayoutManager.getSpanCount();
                }

                if (oldSpanSizeLookup != null) {
                    return oldSpanSizeLookup.getSpanSize(position);
                }

                return 1;
            }
        });
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (isEmptyMode()) {
            // The empty view is shown as supplied, so there is nothing to bind.
            return;
        }

        innerAdapter.onBindViewHolder(holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isEmptyMode()) {
            // A supplied view takes precedence over the layout resource.
            if (headerView != null) {
                return CommonViewHolder.create(parent.getContext(), headerView);
            } else {
                return CommonViewHolder.createFromLayout(parent.getContext(), parent, layoutRes);
            }
        }

        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        if (isEmptyMode()) {
            SpanSizeHelper.setFullSpan(holder);
        }
    }
}
