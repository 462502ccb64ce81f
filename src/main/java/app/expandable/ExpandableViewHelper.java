/*
 * Keeps an expanded flag and an id hint for a view that implements ExpandableWidget, and
 * round-trips both through a Bundle. restoreState reads back the two keys that saveState writes,
 * defaulting to false and 0 when they are absent.
 */
package app.expandable;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.expandable.ExpandableWidget;

public final class ExpandableViewHelper {
  private boolean expanded = false;

  private int expandedComponentIdHint;

  private final View view;

  /**
   * The widget must itself be a View, or this cast throws ClassCastException.
   */
  public ExpandableViewHelper(ExpandableWidget expandableComponent) {
    view = (View) expandableComponent;
  }

  /**
   * Only a CoordinatorLayout parent is told, so views that depend on this one can react to a
   * change in its state.
   */
  private void notifyParentLayout() {
    ViewParent viewParent = view.getParent();
    if (viewParent instanceof CoordinatorLayout) {
      ((CoordinatorLayout) viewParent).dispatchDependentViewsChanged(view);
    }
  }

  public int getExpandedComponentIdHint() {
    return expandedComponentIdHint;
  }

  public boolean isExpanded() {
    return expanded;
  }

  public void restoreState(Bundle bundle) {
    expanded = bundle.getBoolean("expanded", false);
    expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
    // Nothing is dispatched when the restored state is collapsed.
    if (expanded) {
      notifyParentLayout();
    }
  }

  public Bundle saveState() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("expanded", expanded);
    bundle.putInt("expandedComponentIdHint", expandedComponentIdHint);
    return bundle;
  }

  public void setExpandedComponentIdHint(int expandedComponentIdHint) {
    this.expandedComponentIdHint = expandedComponentIdHint;
  }
}
