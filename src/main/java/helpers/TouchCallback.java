/*
 * Lets a RecyclerView reorder its rows by drag when its adapter implements Movable.
 * getMovementFlags and onMove both ask the adapter, through movable, whether a position may move,
 * so a row can neither start from nor land on a fixed position. Long-press drag is off, so drags
 * start only through ItemTouchHelper.startDrag. The swipe flags are 0, so no row is swiped.
 */
package helpers;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-sorting for an adapter that implements Movable: an item moves only between positions the
 * adapter allows; drags are started by the adapter (no long-press drag, no swipe).
 */
public class TouchCallback extends ItemTouchHelper.Callback {

    public interface Movable {
        boolean canMove(int position);

        void onMove(int from, int to);
    }

    private static Movable movable(RecyclerView recyclerView, RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Null covers both an adapter without Movable and a position the adapter refuses; callers
        // treat both as not movable.
        if (!(adapter instanceof Movable) || !((Movable) adapter).canMove(holder.getAdapterPosition())) return null;
        return (Movable) adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (movable(recyclerView, viewHolder) == null) return 0;
        // All four drag directions are allowed, so rows in a grid can also move sideways.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The target's position is checked, not the dragged row's, so dropping over a fixed
        // position is refused and nothing moves.
        Movable adapter = movable(recyclerView, target);
        if (adapter == null) return false;
        // Returning true reports the move to ItemTouchHelper as done.
        adapter.onMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
