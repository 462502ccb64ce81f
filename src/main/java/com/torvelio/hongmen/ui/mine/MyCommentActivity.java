/*
 * Shows a "my comments" tab and a "my replies" tab, each backed by its own fragment, in a
 * ViewPager linked to a sliding tab strip. initView builds the titles and the fragments in
 * matching order and gives both to TabPagerAdapter. The tab strip is attached only after the pager
 * has its adapter. loadData does nothing here.
 */
package com.torvelio.hongmen.ui.mine;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import app.mvp.FeedPresenter;
import app.mvp.FeedView;

import adapter.TabPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

/**
 * 类描述:我的评论活动
 */
@LayoutId(R.layout.act_my_comment)
public class MyCommentActivity extends BaseActivity<FeedPresenter> implements FeedView {

    private String[] titles;
    private List<Fragment> fragments;
    private TabPagerAdapter adapter;

    @BindView(R.id.frg_supply_own_tab)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.frg_supply_own_vp)
    ViewPager mViewPager;

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitle("我的评论");
        // Titles and fragments pair up by index, so a new tab needs an entry at the same position
        // in both.
        titles = new String[]{"我的评论", "我的回复"};
        fragments = new ArrayList<>(titles.length);
        fragments.add(new MyCommentFFragment());
        fragments.add(new MyReplyFragment());
        adapter = new TabPagerAdapter(super.getSupportFragmentManager(), titles, fragments);
        mViewPager.setAdapter(adapter);
        // Linked after setAdapter, so the pager already holds its pages when the strip is
        // attached.
        mTabLayout.setViewPager(mViewPager);

    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public FeedPresenter createPresenter() {
        return new FeedPresenter(this);
    }
}
