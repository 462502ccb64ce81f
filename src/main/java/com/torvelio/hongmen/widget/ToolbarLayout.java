/*
 * Turns the parent AppBarLayout's scroll offset into collapsed and expanded events for one
 * optional listener. The offset listener is registered on attach and removed on detach, and only
 * when the direct parent is an AppBarLayout. The collapsed field holds the last state, so each
 * change is reported once.
 */
package com.torvelio.hongmen.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Collapsing header that tells its listener when the AppBarLayout it sits in becomes fully
 * collapsed or leaves that state.
 */
public class ToolbarLayout extends CollapsingToolbarLayout {
    private OnToolbarStateListener listener;
    /**
     * Starts false, so offsets that are not fully collapsed send nothing until a collapse has been
     * seen.
     */
    private boolean collapsed;

    private final AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            // The offset runs from 0 down to minus the scroll range. With a range of 300, an
            // offset of -300 gives 300 >= 300 and counts as collapsed, while -299 does not.
            boolean nowCollapsed = -verticalOffset >= appBarLayout.getTotalScrollRange();
            if (nowCollapsed == collapsed) return;
            collapsed = nowCollapsed;
            // The state is updated even with no listener, so a listener set later hears only the
            // next change.
            if (listener == null) return;
            if (collapsed) listener.onCollapsed();
            else listener.onExpanded();
        }
    };

    public ToolbarLayout(Context context) {
        super(context);
    }

    public ToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnChangeListener(OnToolbarStateListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).addOnOffsetChangedListener(offsetListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (getParent() instanceof AppBarLayout) {
            ((AppBarLayout) getParent()).removeOnOffsetChangedListener(offsetListener);
        }
        super.onDetachedFromWindow();
    }

    public interface OnToolbarStateListener {
        void onExpanded();

        void onCollapsed();
    }
}
