/*
 * Click callback carrying the clicked View and the item's position.
 */
package app.listeners;

import android.view.View;

public interface ViewClickListener {

    void onItemClick(View view, int position);
}
