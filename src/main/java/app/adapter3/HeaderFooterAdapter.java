/*
 * Wraps another RecyclerView adapter so fixed header views come before its items and footer views
 * after them. Positions fall into three ranges: with 2 headers and 5 inner items, positions 0–1
 * are headers, 2–6 map to inner positions 0–4, and 7 onward are footers. Each header or footer's
 * key in its SparseArray doubles as its view type, which is how onCreateViewHolder finds the view
 * to wrap, and rows with those types take the full grid width.
 */
package app.adapter3;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.CommonViewHolder;
import wrapper.SpanSizeHelper;

public class HeaderFooterAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerView.Adapter innerAdapter;
    private SparseArrayCompat<View> headers = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footers = new SparseArrayCompat<>();

    public HeaderFooterAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    private int getInnerCount() {
        return innerAdapter.getItemCount();
    }

    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // True for every position after the last inner item; callers test for headers first.
        return position >= getHeaderCount() + getInnerCount();
    }

    /**
     * 增加HeaderView
     */
    public void addHeaderView(View view) {
        // Keys start at 100000 and rise with the header count (first 100000, second 100001),
        // keeping them apart from small inner view types; an inner view type equal to a header key
        // would get that header's view.
        this.headers.put(headers.size() + 100000, view);
    }

    public int getFooterCount() {
        return footers.size();
    }

    public int getHeaderCount() {
        return headers.size();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // Keys are added in ascending order, and SparseArray keeps them sorted, so the index
            // at keyAt matches the header's position.
            return headers.keyAt(position);
        }

        if (isFooterPosition(position)) {
            return footers.keyAt(position - getHeaderCount() - getInnerCount());
        }

        // The inner adapter is asked with the position shifted back by the header count.
        return innerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        SpanSizeHelper.apply(innerAdapter, recyclerView, new SpanSizeHelper.SpanSizeProvider() {
            @Override
            public int getSpanSize(GridLayoutManager oldLayoutManager, GridLayoutManager.SpanSizeLookup oldSpanSizeLookup,
                                   int position) {
                // Span size is chosen by view type, so any row whose type is a header or footer
                // key spans the whole grid.
                int viewType = getItemViewType(position);
                if (headers.get(viewType) != null) {
                    return oldLayoutManager.getSpanCount();
                }

                if (footers.get(viewType) != null) {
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
        if (isHeaderPosition(position)) {
            return;
        }
        if (isFooterPosition(position)) {
            return;
        }

        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header and footer views are wrapped as they are, one holder per view type.
        if (headers.get(viewType) != null) {
            return CommonViewHolder.create(parent.getContext(), headers.get(viewType));
        }

        if (footers.get(viewType) != null) {
            return CommonViewHolder.create(parent.getContext(), footers.get(viewType));
        }

        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // The holder's layout position decides whether it is a header or footer row that must be
        // full-span.
        int position = holder.getLayoutPosition();
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            SpanSizeHelper.setFullSpan(holder);
        }
    }
    
}
