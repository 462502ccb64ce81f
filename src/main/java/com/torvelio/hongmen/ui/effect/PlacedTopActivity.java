/*
 * Shows the act_placed_top layout and, in initView, finds its refresh layout by id, allowing
 * pull-down refresh but turning off load-more. No presenter is created and nothing is loaded.
 */
package com.torvelio.hongmen.ui.effect;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 置顶悬浮
 */
@LayoutId(R.layout.act_placed_top)
public class PlacedTopActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        // The cast fails if the view with this id is not a RefreshLayout.
        RefreshLayout mSmartRefreshLayout = (RefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setEnableRefresh(true);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

}
