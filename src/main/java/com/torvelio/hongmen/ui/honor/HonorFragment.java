/*
 * Builds the top-level honor screen. It fetches a list of columns, then shows one
 * `HonorWrapperFragment` page per column under a sliding tab bar. `loadData` sends the channel id
 * read in `onCreateView`, plus the user id and token when logged in. The presenter answers through
 * `showColumns`, which builds the tabs and hides the empty view, or through `showError`, which
 * shows the empty view with a retry button. EventBus events reload the columns or switch tabs.
 */
package com.torvelio.hongmen.ui.honor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import adapter.TabPagerAdapter;
import annotation.ActivityFeature;
import annotation.LayoutId;
import org.greenrobot.eventbus.Subscribe;
import app.common.UserSession;
import bus.EventBusUtils;
import event.HomeTabEvent;
import app.home.columns.HomeColumnPresenter;
import app.home.columns.HomeColumnView;
import homeevent.HomeEditEvent;
import app.model.NamedFlag;
import basefragment.BaseFragment;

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

import org.greenrobot.eventbus.ThreadMode;

/**
 * 栏目Fragment
 */
@ActivityFeature
@LayoutId(R.layout.frg_honor)
public  class HonorFragment extends BaseFragment<HomeColumnPresenter> implements HomeColumnView {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.mDataEmptyLayout)
    LinearLayout mDataEmptyLayout;

    private TabPagerAdapter pagerAdapter;

    private String[] tabTitles;
    private List<Fragment> fragments;
    String channelId;
    /**
     * The channel id is passed under "ID" and read back into `channelId` in `onCreateView`.
     */
    public static HonorFragment newInstance(String id) {
        Bundle args = new Bundle();
        HonorFragment fragment = new HonorFragment();
        args.putString("ID",id);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates one title and one child fragment per column, in server order, so tab index i always
     * matches column i.
     */
    private void setupTabs(List<ColumnBean> columnBeans) {
        tabTitles = new String[columnBeans.size()];
        fragments = new ArrayList<>(tabTitles.length);

        for (int i = 0; i < columnBeans.size(); i++) {
            ColumnBean columnBean = columnBeans.get(i);
            String id = columnBean.getId();
            String name = columnBean.getName();
            tabTitles[i] = columnBean.getName();
            fragments.add(HonorWrapperFragment.newInstance(columnBean));
        }

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps every page alive off screen, so switching tabs does not recreate the child
        // fragments or reload their lists.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCurrentTab(0);

    }

    /**
     * Credentials are added only for a logged-in user, while the channel id is always sent, even
     * when it is null.
     */
    @Override
    public void loadData() {
        HashMap<String, String> map = new HashMap<>();
        if (UserSession.isLoggedIn()){
            map.put("wid",UserSession.getUserId());
            map.put("token",UserSession.getToken());
        }

        map.put("child",channelId);
        getPresenter().fetchColumns(map);
    }




    @Override
    public HomeColumnPresenter initPresenter() {
        return new HomeColumnPresenter(this);
    }

    /**
     * One handler serves every bound click, and the branch is chosen by the view id. Channel
     * management requires login and otherwise opens the login screen.
     */
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.channel_img:
                if(UserSession.isLoggedIn()){
                    startActivity(ChannelManageActivity.class);
                }else{
                    startActivity(LoginActivity.class);
                }

                break;
            case R.id.mDataEmptyRetry:
                loadData();
                break;
            case R.id.frg_home_login_status:
                if (UserSession.isLoggedIn()) {
                    // A logged-in user gets a tab-switch event carrying index 4 instead of a new
                    // screen.
                    EventBusUtils.post(new HomeTabEvent(4));
                } else {
                    startActivity(LoginActivity.class);//跳到到登陆
                }
                break;
            case R.id.frg_home_search:
                startActivity(SearchActivity.class);
                break;
        }
    }

    @Override
    public void initView() {

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            channelId = bundle.getString("ID");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showColumns(List<ColumnBean> columnBeans) {
        // Calling this again replaces the adapter and pages with a new set built from the new
        // column list.
        setupTabs(columnBeans);
        mDataEmptyLayout.setVisibility(View.GONE);

    }

    @Override
    public void showError(String message) {
        showMessage(message);
        mDataEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * A home-edit event triggers a full column reload, which rebuilds all tabs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEditEvent(HomeEditEvent event) {
        loadData();
    }
    /**
     * When the event is enabled, the first tab is selected. Otherwise the first tab whose title
     * equals the event's name is selected, and nothing happens if the columns have not loaded or
     * no title matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(NamedFlag event) {
        boolean isSelectBackground = event.isEnabled();
        if (isSelectBackground) {
            mSlidingTabLayout.setCurrentTab(0);
        } else if (tabTitles != null) {
            for (int i = 0; i < tabTitles.length; i++) {
                if (tabTitles[i].equals(event.getName())) {
                    mSlidingTabLayout.setCurrentTab(i);
                    break;
                }
            }
        }
    }
}
