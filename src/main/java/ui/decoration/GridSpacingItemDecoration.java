/*
 * Offsets grid items horizontally so columns get equal spacing, using a span count and a pixel
 * spacing fixed at construction. Vertical offsets are always zero. With includeEdge, the outer
 * left and right edges also get the full spacing.
 */
package ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        int column = pos % spanCount;
        // With spacing 20 and 2 columns and includeEdge: column 0 gets left 20 and right 10,
        // column 1 gets left 10 and right 20. Without it, they get 0/10 and 10/0.
        if (includeEdge) {
            // spacing - column * ((1f / spanCount) * spacing)
            outRect.left = spacing - column * spacing / spanCount;
            // (column + 1) * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // column * ((1f / spanCount) * spacing)
            outRect.left = column * spacing / spanCount;
            // spacing - (column + 1) * ((1f /   spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        // Rows touch vertically; only horizontal spacing is applied.
        outRect.top = 0;
        outRect.bottom = 0;
    }
}
