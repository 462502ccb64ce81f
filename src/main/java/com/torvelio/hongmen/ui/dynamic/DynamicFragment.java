/*
 * Shows a row of column tabs over a ViewPager, with one CommonWrapperFragment page per column
 * fetched through HomeColumnPresenter. The column id arrives in the arguments set by newInstance
 * and is read in onCreateView. loadData sends it, with the login fields, to fetchColumns. The
 * presenter answers through showColumns, which builds the titles and pages and hides the empty
 * layout, or through showError, which shows the empty layout whose retry view calls loadData
 * again. Event bus messages re-fetch the columns or switch the selected tab by name, and hiding
 * the fragment releases all videos.
 */
package com.torvelio.hongmen.ui.dynamic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import basefragment.BaseFragment;

import bus.EventBusUtils;

import app.home.columns.HomeColumnPresenter;
import app.home.columns.HomeColumnView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.common.CommonWrapperFragment;
import com.torvelio.hongmen.ui.home.ChannelManageActivity;
import com.torvelio.hongmen.ui.home.SearchActivity;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.widget.tablayout.SlidingTabLayout;

import homeevent.HomeEditEvent;
import app.model.NamedFlag;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.ActivityFeature;
import annotation.LayoutId;

import event.HomeTabEvent;

import org.greenrobot.eventbus.ThreadMode;

import adapter.TabPagerAdapter;

import app.common.UserSession;

import org.greenrobot.eventbus.Subscribe;

/**
 * 动态tab页面
 *
 * @see R.id#mSlidingTabLayout 顶部标签
 * @see R.id#mViewPager 底部容器
 */
@ActivityFeature
@LayoutId(value = R.layout.frg_container)
public class DynamicFragment extends BaseFragment<HomeColumnPresenter> implements HomeColumnView {

    @BindView(R.id.mSlidingTabLayout)
    SlidingTabLayout mSlidingTabLayout;//顶部标签

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;//底部容器

    @BindView(R.id.mDataEmptyLayout)
    LinearLayout mDataEmptyLayout;

    private TabPagerAdapter pagerAdapter;

    /**
     * Pages in the same order as titles, so fragments.get(i) is the page under tab titles[i]; both
     * stay null until the first showColumns.
     */
    private List<Fragment> fragments;

    private String[] titles;

    /**
     * Column id read from the "ID" argument; it stays null when the fragment has no arguments, and
     * loadData then puts null under "child".
     */
    String childId;


    /**
     * The key "ID" must match the one onCreateView reads back.
     */
    public static DynamicFragment newInstance(String child) {
        Bundle args = new Bundle();
        DynamicFragment fragment = new DynamicFragment();
        args.putString("ID", child);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds titles and pages side by side from the column list, e.g. 3 columns give a 3-entry
     * titles array and 3 pages, then installs a new adapter. Each call replaces the previous
     * adapter and arrays, and an empty list leaves zero tabs.
     */
    private void bindColumns(List<ColumnBean> mColumns) {
        titles = new String[mColumns.size()];
        fragments = new ArrayList<>(titles.length);
        for (int i = 0; i < mColumns.size(); i++) {
            final ColumnBean categoryBean = mColumns.get(i);
            categoryBean.getId();
            categoryBean.getName();
            titles[i] = categoryBean.getName();
            fragments.add(CommonWrapperFragment.newInstance(categoryBean));
        }
        // 构造adapter
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
        // viewpager加载adapter
        mViewPager.setAdapter(pagerAdapter);
        // The limit equals the page count, so with 5 columns every created page is kept rather
        // than destroyed when the user moves between tabs.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Runs after setAdapter so the tab strip is attached to a pager that already holds the new
        // pages.
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    @Override
    public void initView() {

    }

    @Override
    public void loadData() {
        // "wid" and "token" are added only for a logged-in user, while "child" is always sent.
        HashMap<String, String> params = new HashMap<>();
        if (UserSession.isLoggedIn()) {
            params.put("wid", UserSession.getUserId());
            params.put("token", UserSession.getToken());
        }
        params.put("child", childId);
        // The answer comes back through showColumns on success or showError on failure.
        getPresenter().fetchColumns(params);
    }


    @Override
    public HomeColumnPresenter initPresenter() {
        return new HomeColumnPresenter(this);
    }


    @OnClick
    public void onClick(View v) {
        // Routes clicks by view id; the binding class forwards the channel image, search and retry
        // views here.
        switch (v.getId()) {
            case R.id.channel_img://栏目管理
                // Channel management needs a login, so a logged-out user is sent to the login
                // screen instead.
                if (UserSession.isLoggedIn()) {
                    startActivity(ChannelManageActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.frg_home_search://搜索
                startActivity(SearchActivity.class);
                break;
            case R.id.frg_home_login_status://登录/头像
                if (UserSession.isLoggedIn()) {
                    // A logged-in user gets no new screen; a HomeTabEvent is posted on the bus for
                    // another subscriber to handle.
                    EventBusUtils.post(new HomeTabEvent(4));
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.mDataEmptyRetry:
                // Retrying re-runs the full request with the same parameters.
                loadData();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the arguments before the base view is created, so childId is set before any later
        // loadData builds its parameters.
        Bundle bundle = getArguments();
        if (bundle != null) {
            childId = bundle.getString("ID");
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 动态更新tab
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEditEvent(HomeEditEvent event) {
        // A fresh fetch makes showColumns rebuild the adapter and tabs from the new column list.
        loadData();//重新获取
    }

    /**
     * 切换tab界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onHomeEvent(NamedFlag data) {
        // An enabled flag always returns to the first tab. Otherwise the first tab whose title
        // equals the name is selected. With no match the current tab stays as it is. This relies
        // on titles having been filled by showColumns; before that, no name matches.
        if (data.isEnabled()) {
            mSlidingTabLayout.setCurrentTab(0);
        } else if (titles != null) {
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals(data.getName())) {
                    mSlidingTabLayout.setCurrentTab(i);
                    // Stops at the first match, so when two columns share a name the earlier tab
                    // is selected.
                    return;
                }
            }
        }

    }


    @Override
    public void onResume() {
        // No extra work on resume beyond the base class.
        super.onResume();
    }

    /**
     * 不可见时释放视频
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            // Stops every video player when the fragment becomes invisible, so playback does not
            // continue off screen; super is still called for both cases.
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void showColumns(List<ColumnBean> columns) {
        bindColumns(columns);
        // Hides the empty layout once tabs exist, including after a retry that follows an error.
        mDataEmptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {
        showMessage(message);
        // Shows the empty layout with its retry view; tabs from an earlier successful load are not
        // cleared.
        mDataEmptyLayout.setVisibility(View.VISIBLE);
    }

}
