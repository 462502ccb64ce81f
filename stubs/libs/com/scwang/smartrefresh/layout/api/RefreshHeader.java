// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served by any registry.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/** A header view: the layout tells it how far it is pulled and which state the refresh is in. */
public interface RefreshHeader {
    View getView();
    SpinnerStyle getSpinnerStyle();
    void setPrimaryColors(int... colors);
    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);
    void onPulling(float percent, int offset, int height);
    void onReleased(RefreshLayout layout, int height, int maxDragHeight);
    void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight);
    void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);
    /** @return how long (ms) the finished header stays before it springs back */
    int onFinish(RefreshLayout layout, boolean success);
    void onHorizontalDrag(boolean isDragging, float percentX, int offsetX, int offsetMax, int offsetMin);
    boolean isSupportHorizontalDrag();
}
