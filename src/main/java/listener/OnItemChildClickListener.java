package listener;

import android.view.View;

/**
 * Click on a child view of a list row; position is the row the holder was bound to.
 */
public interface OnItemChildClickListener {
    void onItemChildClick(View view, int position);
}
