/*
 * Shows two tabs over a ViewPager: a RequestDataFragment and a ViewPagerFragment. initView builds
 * the two titles and pages, gives them to a TabPagerAdapter on the activity's fragment manager,
 * sets the adapter, then links a fixed-mode TabLayout to the pager. No presenter is created and
 * nothing is loaded here.
 */
package com.torvelio.hongmen.ui.effect;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import demo.RequestDataFragment;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

import adapter.TabPagerAdapter;

import mvp.BasePresenter;

/**
 * ViewPager请求数据+取消预加载
 */
@LayoutId(R.layout.act_viewpager)
public class ViewPagerActivity extends BaseActivity {


    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;

    private List<Fragment> fragments;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitleText("ViewPager请求数据+取消预加载");
        // titles[i] labels fragments.get(i), so the two lists must keep the same order and size.
        String[] titles = new String[2];
        titles[0] = "请求数据";
        titles[1] = "取消预加载";

        fragments = new ArrayList<>();
        fragments.add(new RequestDataFragment());
        fragments.add(new ViewPagerFragment());
        // 构造adapter
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        // viewpager加载adapter
        mViewPager.setAdapter(pagerAdapter);
        // tab_layout加载viewpager
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Runs after setAdapter, so the tabs are built from the adapter that is already set;
        // MODE_FIXED gives both tabs equal width with no scrolling.
        mTabLayout.setupWithViewPager(mViewPager);
    }

}
