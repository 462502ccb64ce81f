/*
 * A scrollable strip of text tabs bound to a ViewPager. setViewPager builds one tab per adapter
 * page, and tab clicks move the pager. The pager's onPageSelected calls updateTabs, which
 * recolours the tabs, scrolls the chosen one to the centre and redraws the underline. currentTab
 * is the state shared by updateTabs and onDraw. Tabs are built only in setViewPager, so they do
 * not follow later adapter changes.
 */
package com.yang.base.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.yang.base.R;

/**
 * 与ViewPager联动的横向标签栏：每页一个标签，点击切页，选中的标签变色并画出下划线
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabsContainer;
	private final Paint indicatorPaint = new Paint();
	private final float density;
	private ViewPager viewPager;
	private int currentTab;

	public SlidingTabLayout(Context context) {
		this(context, null);
	}

	public SlidingTabLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		density = context.getResources().getDisplayMetrics().density;
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// Without this the ViewGroup skips its own onDraw, and the underline would never be
		// painted.
		setWillNotDraw(false);
		tabsContainer = new LinearLayout(context);
		addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicatorPaint.setColor(ContextCompat.getColor(context, R.color.yang_tab_selected));
	}

	/**
	 * 按ViewPager当前的适配器重建标签，标题取自 getPageTitle
	 */
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Removing first keeps a repeated call from registering this listener twice.
		viewPager.removeOnPageChangeListener(this);
		viewPager.addOnPageChangeListener(this);
		tabsContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		int padding = (int) (12 * density);
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setTextSize(15);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			final int position = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentTab(position);
				}
			});
			// Weight 1 together with fillViewport spreads a few tabs across the full width; wider
			// content scrolls instead.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
		}
		updateTabs(viewPager.getCurrentItem());
	}

	/**
	 * Without a pager attached, it only moves the highlight and the underline.
	 */
	public void setCurrentTab(int position) {
		// the pager's onPageSelected updates the tabs
		if (viewPager != null) {
			viewPager.setCurrentItem(position);
		} else {
			updateTabs(position);
		}
	}

	private void updateTabs(int position) {
		currentTab = position;
		for (int i = 0; i < tabsContainer.getChildCount(); i++) {
			((TextView) tabsContainer.getChildAt(i)).setTextColor(ContextCompat.getColor(getContext(),
					i == position ? R.color.yang_tab_selected : R.color.yang_tab_unselected));
		}
		// getChildAt returns null for an out-of-range position, which skips the scroll; posting
		// waits for layout so the widths of the tab and the strip are known.
		final View tab = tabsContainer.getChildAt(position);
		if (tab != null) {
			post(new Runnable() {
				@Override
				public void run() {
					// Centres the tab: a tab at left 500 and width 100 in a strip 400 wide scrolls
					// to 500 - 150 = 350.
					smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
				}
			});
		}
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabsContainer.getChildAt(currentTab);
		if (tab != null) {
			float inset = 12 * density;
			// A 2 dp bar along the bottom edge, inset 12 dp on each side of the selected tab to
			// match the tab's text padding.
			canvas.drawRect(tab.getLeft() + inset, getHeight() - 2 * density, tab.getRight() - inset, getHeight(), indicatorPaint);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		updateTabs(position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
