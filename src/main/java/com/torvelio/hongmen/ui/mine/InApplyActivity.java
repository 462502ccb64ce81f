/*
 * Sets up the join-application screen as two tabs in a ViewPager, one for personal and one for
 * unit applications. Titles and fragments are built in matching order and handed to
 * TabPagerAdapter together. The SlidingTabLayout is then linked to the pager. The ShellPresenter
 * is created, but loadData starts no request.
 */
package com.torvelio.hongmen.ui.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import app.mvp.ShellPresenter;
import app.mvp.ShellView;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

import adapter.TabPagerAdapter;

@LayoutId (R.layout.act_in_apply)
public class InApplyActivity extends BaseActivity<ShellPresenter> implements ShellView {
    @BindView (R.id.frg_supply_own_tab)
    SlidingTabLayout mTabLayout;
    @BindView (R.id.frg_supply_own_vp)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    private String[] tabTitles;
    private List<Fragment> fragments;

    @Override
    public void initData() {
        setTitleText("入驻申请");
        initTitleBar();
        tabTitles = new String[] {"个人入驻", "单位入驻"};
        // Sized to the tab count. The two add calls below must stay in the same order as
        // tabTitles.
        fragments = new ArrayList<>(tabTitles.length);

        fragments.add(new PersonalInApplyFragment());
        fragments.add(new UnitInApplyFragment());

        pagerAdapter = new TabPagerAdapter(super.getSupportFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setViewPager(mViewPager);
    }

    @Override
    public ShellPresenter createPresenter() {
        return new ShellPresenter(this);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void loadData() {

    }
}
