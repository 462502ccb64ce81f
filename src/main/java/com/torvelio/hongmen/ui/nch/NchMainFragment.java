/*
 * Hosts the three-tab news screen: a sliding tab strip bound to a ViewPager whose pages are two
 * news-list fragments of different types and a ranking fragment, plus a search button that opens
 * the search screen. The presenter comes from initPresenter, and the only presenter callback
 * handled here is onLoadFailed, which shows the message.
 */
package com.torvelio.hongmen.ui.nch;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.home.SearchActivity;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import adapter.TabPagerAdapter;

import g3.NchMainView;
import g3.Operator;

import java.util.ArrayList;
import java.util.List;

import basefragment.BaseFragment;

import annotation.LayoutId;

@LayoutId(R.layout.frg_nch_main)
public class NchMainFragment extends BaseFragment<Operator> implements NchMainView {
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private String[] tabTitles;
    private List<Fragment> fragments;
    private TabPagerAdapter pagerAdapter;


    @Override
    public void initView() {
        initTabs();
    }

    @Override
    public void loadData() {

    }

    private void initTabs() {

        // Titles and fragments are matched by index, so both must keep the same order and length
        // when tabs are added or moved.
        tabTitles = new String[]{"全部", "南昌榜", "融媒精选"};

        fragments = new ArrayList<>(tabTitles.length);




        // Each list tab gets its type only through newInstance; a plain constructor would leave
        // its arguments empty.
        fragments.add(NchMainNewsListFragment.newInstance("0")); // 全部
        fragments.add(new NchRankingListFragment());           // 南昌榜
        fragments.add(NchMainNewsListFragment.newInstance("1"));       // 融媒精选

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);

        // With a limit equal to the page count, three here, the ViewPager keeps every page alive
        // once created, so switching tabs does not rebuild the lists.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // The adapter must be set on the pager before the tab strip is attached, or the strip has
        // no titles to draw.
        mSlidingTabLayout.setViewPager(mViewPager);

        mSlidingTabLayout.setCurrentTab(0);
    }

    @Override
    public Operator initPresenter() {
        return new Operator(this);
    }



    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_home_search:
                startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Leaving this screen stops any playing video from the child lists before the visibility
        // change is passed on.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLoadFailed(String message) {
        showMessage(message);
    }
}
