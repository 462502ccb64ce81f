/*
 * Builds a row of bottom tabs, each tied to a fragment page of a NoScrollViewPager, and keeps tab
 * icons and title colours in step with the shown page. addTab inflates one tab view and records
 * its fragment and NavItem in parallel lists. setupWithViewPager, called after the tabs are added,
 * wraps the fragments in a TabPagerAdapter and listens for page changes. A tab click only asks the
 * TabInterceptor and moves the pager when it agrees; tab styling changes only through selectItem
 * with ignorePager true.
 */
package com.torvelio.hongmen.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ncnews.gfjy.R;
import com.yang.base.widget.NoScrollViewPager;

import log.LogUtils;

import adapter.TabPagerAdapter;

import util.DensityUtils;

import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部Tabbar
 *
 */
public class BottomNavBar extends LinearLayout {

    /**
     * Parallel to navItems: index i in both lists is the same tab. Tabs added without a fragment
     * are in neither list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private NoScrollViewPager viewPager;//view pager
    private FragmentPagerAdapter pagerAdapter;//ViewPager的适配器
    private TabInterceptor tabInterceptor;
    private List<NavItem> navItems = new ArrayList<>();
    /**
     * Default colours used until setColors is called. addTab applies unselectedColor when it
     * creates a tab, so setColors must come first for new colours to show from the start.
     */
    private int unselectedColor = 0xFF999999;
    private int selectedColor = Color.BLACK;


    public BottomNavBar(Context context) {
        super(context);
    }

    public BottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNavBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    private void setCurrentItem(int i) {
        selectItem(i, false);
    }

    /**
     * 添加一个标签
     *
     * @param fragment 标签对应的Fragment
     * @param item
     */
    public void addTab(Fragment fragment, NavItem item) {
        // With a title, the icon is 24dp high and the title shows. Without one, the icon grows to
        // 40dp and the title is hidden, so such items never get a titleView.
        View tabItemView = LayoutInflater.from(getContext()).inflate(R.layout.act_main_tab, null);
        LinearLayout.LayoutParams params_left = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        ImageView imageView = (ImageView) tabItemView.findViewById(R.id.act_main_tab_img);
        TextView textView = (TextView) tabItemView.findViewById(R.id.act_main_tab_title);
        if (StringUtils.isNotEmpty(item.title)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(item.title);
            textView.setTextColor(unselectedColor);
            params_left.height = DensityUtils.dp2px(24);
            imageView.setLayoutParams(params_left);
        } else {
            params_left.height = DensityUtils.dp2px(40);
            imageView.setLayoutParams(params_left);
            textView.setVisibility(View.GONE);
        }

        if (fragment != null) {
            // The tag is the tab's index among fragment-backed tabs, which matches the pager page
            // index. For example, tabs A, a placeholder and B get tags 0 and 1.
            tabItemView.setTag(navItems.size());
            tabItemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    setCurrentItem(Integer.parseInt(String.valueOf(v.getTag())));
                }
            });
            fragments.add(fragment);
            item.iconView = imageView;
            if (StringUtils.isNotEmpty(item.title)) {
                item.titleView = textView;
            }
            navItems.add(item);

        } else {
            //如果没有Fragment则隐藏icon
            imageView.setVisibility(View.INVISIBLE);
        }

        // Every tab, placeholders included, gets layout weight 1, so a placeholder still takes an
        // equal slot in the row.
        tabItemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, 1));
        addView(tabItemView);
    }

    /**
     * 选中某个index
     *
     * @param index     索引
     * @param ignorePager 忽略更改ViewPager的index
     */
    public void selectItem(int index, boolean ignorePager) {
        // Restyling happens only with ignorePager true. The chosen index gets selectedIcon and
        // selectedColor, all others get normalIcon and unselectedColor, and each title is set
        // again from item.title.
        if (StringUtils.hasItems(fragments) && ignorePager) {
            for (int i = 0; i < fragments.size(); i++) {
                NavItem item = navItems.get(i);
                LogUtils.log("mFragments+i: " + i);
                //将名称还原
                if (StringUtils.isNotEmpty(item.title)) {
                    item.titleView.setText(item.title);
                }

                //未选中
                if (i != index) {
                    item.iconView.setImageResource(item.normalIcon);
                    if (StringUtils.isNotEmpty(item.title)) {
                        item.titleView.setTextColor(unselectedColor);
                    }
                } else {
                    //选中态
                    item.iconView.setImageResource(item.selectedIcon);
                    if (StringUtils.isNotEmpty(item.title)) {
                        item.titleView.setTextColor(selectedColor);
                    }
                }
            }
        }
        // With ignorePager false, the pager moves only if an interceptor is set and intercept
        // returns true. With no interceptor, such a call changes nothing.
        if (tabInterceptor != null && !ignorePager) {
            if (tabInterceptor.intercept(index)) {
                viewPager.setCurrentItem(index);

            }
        }
    }

    /**
     * Takes colour resource ids, not colour values, and resolves them through ContextCompat
     * against the current theme.
     */
    public void setColors(int unselectedColor, int selectedColor) {
        this.unselectedColor = ContextCompat.getColor(getContext(), unselectedColor);
        this.selectedColor = ContextCompat.getColor(getContext(), selectedColor);
    }

    //切换tab前的拦截
    public static interface TabInterceptor {
        /**
         * Returning true lets the pager switch to index; returning false keeps the current page.
         */
        boolean intercept(int index);
    }

    /**
     * addTab fills in titleView and iconView. titleView stays null when the title is empty, which
     * is why each access checks the title first.
     */
    public static class NavItem {
        public String title;
        public int normalIcon;
        public int selectedIcon;

        public TextView titleView;
        public ImageView iconView;

        public NavItem(String title, int normalIcon, int selectedIcon) {
            this.title = title;
            this.normalIcon = normalIcon;
            this.selectedIcon = selectedIcon;
        }


    }


    /**
     * The offscreen limit equals the fragment count, so every page is kept once created. The
     * scrolled flag records that onPageScrolled ran before onPageSelected; only then does
     * onPageSelected restyle the tabs, after which it resets the flag for the next change.
     */
    public void setupWithViewPager(FragmentManager fm, NoScrollViewPager viewPager, boolean noScroll, TabInterceptor tabInterceptor) {
        this.pagerAdapter = new TabPagerAdapter(fm, null, fragments);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setNoScroll(noScroll);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            boolean scrolled;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrolled = true;
            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position, scrolled);
                scrolled = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        this.viewPager = viewPager;
        this.tabInterceptor = tabInterceptor;

        //默认状态为第一个
        selectItem(0, true);
    }


}
