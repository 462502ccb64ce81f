/*
 * Fragment that fetches a list of columns through HomeColumnPresenter and shows each column as a
 * tab, with a CommonWrapperFragment as its page in a ViewPager driven by a SlidingTabLayout.
 * loadData builds the request from the category id read in onCreateView plus session credentials.
 * The presenter answers through showColumns, which rebuilds the tabs and hides the empty layout,
 * or through showError, which shows that layout and its retry button. EventBus events select a tab
 * or trigger a fresh fetch, and hiding the fragment releases all video playback.
 */
package com.torvelio.hongmen.ui.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.ChannelManageActivity;
import com.torvelio.hongmen.ui.home.SearchActivity;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.common.UserSession;

import homeevent.HomeEditEvent;
import app.model.NamedFlag;

import basefragment.BaseFragment;

import app.home.columns.HomeColumnPresenter;
import app.home.columns.HomeColumnView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import event.HomeTabEvent;

import annotation.ActivityFeature;
import annotation.LayoutId;

import adapter.TabPagerAdapter;

import bus.EventBusUtils;

@ActivityFeature
@LayoutId(R.layout.frg_container)
public class CommonContainerFragment extends BaseFragment<HomeColumnPresenter>
        implements HomeColumnView {

    @BindView(R.id.mDataEmptyLayout)
    LinearLayout mDataEmptyLayout;
    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    private TabPagerAdapter pagerAdapter;
    /**
     * Stays null until the first showColumns call, which is why onHomeEvent checks it before
     * searching.
     */
    private String[] tabTitles;
    private List<Fragment> fragments;

    /**
     * Set from the "ID" argument; it stays null when the fragment has no arguments.
     */
    String categoryId;

    /**
     * Replaces the titles, fragments and adapter on every call, so each reload builds a new set of
     * child fragments. Titles and pages share an index: the third column gives tabTitles[2] and
     * fragments.get(2).
     */
    private void setupTabs(List<ColumnBean> mChannelList) {
        tabTitles = new String[mChannelList.size()];
        fragments = new ArrayList<Fragment>(tabTitles.length);

        for (int i = 0; i < mChannelList.size(); ++i) {
            ColumnBean column = mChannelList.get(i);
            column.getId();
            column.getName();
            tabTitles[i] = column.getName();
            fragments.add(CommonWrapperFragment.newInstance(column));
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen, so switching tabs does not recreate them; with 5
        // columns the limit is 5.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mSlidingTabLayout.setViewPager(mViewPager);
        // Each rebuild returns the selection to the first tab.
        mSlidingTabLayout.setCurrentTab(0);

    }

    @Override
    public void loadData() {
        // Credentials go in only for a logged-in user. categoryId is sent under "child" even when
        // it is null.
        HashMap<String,String>map = new HashMap<>();
        if (UserSession.isLoggedIn()) {
            map.put("wid",UserSession.getUserId());
            map.put("token",UserSession.getToken());
        }
        map.put("child",categoryId);
        getPresenter().fetchColumns(map);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channel_img:
                if (UserSession.isLoggedIn()) {
                    startActivity(ChannelManageActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.frg_home_login_status:
                if(UserSession.isLoggedIn()){
                    // A logged-in user is sent on through a HomeTabEvent, and no new screen is
                    // opened; a guest goes to login instead.
                    EventBusUtils.post(new HomeTabEvent(4));
                }else{
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.frg_home_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.mDataEmptyRetry:
                // The retry button inside the empty layout repeats the same fetch.
                loadData();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle args = getArguments();
        if (args != null) {
            // Read before the base view is built, so the id is in place for later loadData calls.
            categoryId = args.getString("ID");
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public HomeColumnPresenter initPresenter() {
        return new HomeColumnPresenter(this);
    }

    @Override
    public void initView() {
    }

    // Selects the tab whose title matches the event's name, or the first tab when the flag is set.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(NamedFlag obj) {
        // When the flag is off, a name matching no title leaves the current tab as it is. When the
        // flag is on, the name is ignored.
        if (!obj.isEnabled()) {
            for (int i = 0; tabTitles != null && i < tabTitles.length; i++) {
                if (tabTitles[i].equals(obj.getName())) {
                    mSlidingTabLayout.setCurrentTab(i);
                    break;
                }
            }
        } else {
            mSlidingTabLayout.setCurrentTab(0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEditEvent(HomeEditEvent obj) {
        // A new fetch ends in showColumns, which rebuilds every tab.
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        if (!isVisibleToUser) {
            // Stops all video players once this fragment is no longer visible, before the base
            // class handles the change.
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showColumns(List<ColumnBean> beans) {
        setupTabs(beans);
        // Hidden only after the tabs are built, so a retry that succeeds clears the error view.
        mDataEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        showMessage(message);
        // The empty layout stays visible until a later showColumns call.
        mDataEmptyLayout.setVisibility(View.VISIBLE);
    }
}
