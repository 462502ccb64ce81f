/*
 * Grid layout manager whose vertical scrolling can be switched off at runtime: setScrollEnabled
 * stores a flag, and canScrollVertically answers with that flag combined with the grid's own
 * answer.
 */
package com.torvelio.hongmen.ui.TagManageEditor.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class TagGridLayoutManager extends GridLayoutManager {
    private boolean scrollEnabled = true;

    public TagGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public TagGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setScrollEnabled(boolean flag){
       scrollEnabled =flag;
    }

    @Override
    public boolean canScrollVertically() {
        // Both conditions must hold, so turning the flag on never makes a horizontally oriented
        // grid scroll vertically.
        return scrollEnabled && super.canScrollVertically();
    }
}
