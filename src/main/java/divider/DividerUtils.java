package divider;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.DensityUtils;

/**
 * RecyclerView dividers. The int argument of the one-argument forms is a colour resource; in
 * createDivider(size, colorRes) and spaceDivider the first argument is the thickness in dp.
 */
public class DividerUtils {

    /** A hairline of the given colour resource after every item. */
    public static RecyclerView.ItemDecoration createDivider(int colorRes) {
        return new Divider(Math.max(1, DensityUtils.dp2px(0.5f)), colorRes, false);
    }

    /** A band of sizeDp after every item, filled with the colour resource. */
    public static RecyclerView.ItemDecoration createDivider(float sizeDp, int colorRes) {
        return new Divider(DensityUtils.dp2px(sizeDp), colorRes, false);
    }

    public static RecyclerView.ItemDecoration getDivider(int colorRes) {
        return createDivider(colorRes);
    }

    public static RecyclerView.ItemDecoration lineDivider(int colorRes) {
        return createDivider(colorRes);
    }

    public static RecyclerView.ItemDecoration createLinearDivider(int colorRes) {
        return createDivider(colorRes);
    }

    public static RecyclerView.ItemDecoration createDividerDecoration(int colorRes) {
        return createDivider(colorRes);
    }

    public static RecyclerView.ItemDecoration getDividerColor(int colorRes) {
        return createDivider(colorRes);
    }

    public static RecyclerView.ItemDecoration spaceDivider(float sizeDp, int colorRes) {
        return createDivider(sizeDp, colorRes);
    }

    /** Hairlines both to the right of and below every cell of a grid. */
    public static RecyclerView.ItemDecoration createGridDivider(int colorRes) {
        return new Divider(Math.max(1, DensityUtils.dp2px(0.5f)), colorRes, true);
    }

    /**
     * Leaves size px after each item (below it in a vertical list, to its right in a horizontal
     * one, both in a grid) and paints that gap.
     */
    static class Divider extends RecyclerView.ItemDecoration {
        private final int size;
        private final int colorRes;
        private final boolean grid;
        private final Paint paint = new Paint();

        Divider(int size, int colorRes, boolean grid) {
            this.size = size;
            this.colorRes = colorRes;
            this.grid = grid;
        }

        private boolean horizontal(RecyclerView parent) {
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            return !(lm instanceof GridLayoutManager) && lm instanceof LinearLayoutManager
                    && ((LinearLayoutManager) lm).getOrientation() == RecyclerView.HORIZONTAL;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            boolean horizontal = horizontal(parent);
            outRect.set(0, 0, grid || horizontal ? size : 0, grid || !horizontal ? size : 0);
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            paint.setColor(ContextCompat.getColor(parent.getContext(), colorRes));
            boolean horizontal = horizontal(parent);
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (grid || !horizontal) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + (grid ? size : 0), child.getBottom() + size, paint);
                }
                if (grid || horizontal) {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }
}
