/*
 * Makes a ListView measure as tall as all its rows so it can sit inside a scrolling parent; only
 * the height spec passed to ListView is changed.
 */
package com.yang.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 全部展开的ListView，用在可滚动的布局中
 */
public class ListViewScroll extends ListView {

	public ListViewScroll(Context context) {
		super(context);
	}

	public ListViewScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// An AT_MOST spec with a huge bound lets ListView size to its full content; the shift by 2
		// keeps the value clear of the top two bits, which MeasureSpec uses for the mode.
		super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
	}
}
