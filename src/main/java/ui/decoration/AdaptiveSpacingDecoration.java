/*
 * Offsets grid items so every column gets equal spacing. The spacing is converted from dp to px
 * once in the constructor. The span count is read from the RecyclerView's layout manager on every
 * call. includeEdge chooses whether the outer edges and first row also get the full spacing.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import util.DensityUtils;

public class AdaptiveSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spacing;
    private boolean includeEdge;//是否设置边界与边距一致
    private int spanCount;

    public AdaptiveSpacingDecoration(float spacing) {
        this.spacing = DensityUtils.dipToPx(spacing);
        this.includeEdge = false;
    }

    public AdaptiveSpacingDecoration(float spacing, boolean includeEdge) {
        this.spacing = DensityUtils.dipToPx(spacing);
        this.includeEdge = includeEdge;
    }

    /**
     * Returns -1 when the layout manager is neither a GridLayoutManager nor a
     * StaggeredGridLayoutManager.
     */
    private int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager)
                    .getSpanCount();
        }
        return spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        spanCount = getSpanCount(parent);
        // The column is derived from the adapter position alone, which matches the layout only
        // when each item takes one span.
        int childCount = parent.getChildAdapterPosition(view);
        int column = childCount % spanCount; // item column

        if (includeEdge) {
            // Left and right shares sum across neighbours to one spacing. With spacing 30 and 3
            // columns: column 0 gets 30/10, column 1 gets 20/20, column 2 gets 10/30, so every gap
            // and both edges are 30.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)
            if (childCount < spanCount) {
                outRect.top = spacing;//grid顶部间距
            }
            outRect.bottom = spacing;  //grid底部间距
        } else {
            // Without edges the outer sides get 0. With spacing 30 and 3 columns: column 0 gets
            // 0/20, column 1 gets 10/10, column 2 gets 20/0, so each inner gap is 30.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            if (childCount >= spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = 0;
        }
    }
}
