/*
 * List fragment that sets up its RecyclerView and an empty-state image and text. It turns
 * load-more on or off from the visibility flag given to onVisibleChanged. loadData and the submit
 * and header callbacks are empty. Only load failures produce a message.
 */
package com.torvelio.hongmen.ui.mine;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.mine.bean.NCHMainBean;
import com.ncnews.gfjy.R;

import annotation.LayoutId;
import app.layout.RecyclerHelper;
import app.mvp.SettingsPresenter;
import app.mvp.SettingsView;
import visible.VisibilityAware;
import basefragment.BaseFragment;

@LayoutId(R.layout.frg_nch_news_list)
public class NchNewsAllListFragment extends BaseFragment<SettingsPresenter> implements SettingsView,  VisibilityAware {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    @Override
    public void onVisibleChanged(boolean visibility) {
        super.setLoadMoreEnabled(visibility);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void showNchMain(NCHMainBean dataList) {

    }

    @Override
    public void initView() {
        // The base views are set up before the empty state and RecyclerView configuration that
        // depend on them.
        super.initViews();
        super.setEmptyState(R.mipmap.g_knock_empty, R.string.data_null_personal_page);
        RecyclerHelper.configureRecyclerView(mPullRefreshView);
    }

    @Override
    public SettingsPresenter initPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onSubmitError(String msg) {

    }

    @Override
    public void onLoadFailed(String error) {
        showMessage(error);
    }
}
