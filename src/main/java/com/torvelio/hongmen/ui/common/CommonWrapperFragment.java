/*
 * Fragment that holds one list fragment for a single column inside a pager with swiping turned
 * off. newInstance stores the column as a serializable argument. onCreateView reads it back into
 * column and tags before the base view is created, and initView then uses the column's id and tag
 * to choose the list fragment through createFragment.
 */
package com.torvelio.hongmen.ui.common;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.ncnews.gfjy.R;
import com.yang.base.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

import basefragment.BaseFragment;

import mvp.BasePresenter;

import adapter.TabPagerAdapter;

import app.newslist.NewsListFragment;
import app.newslist.NewsListFragment2;

import ixdabex.ConstructListFragment;
import ixdabex.BackboneGridFragment;
import ixdabex.MixedNewsFragment;
import ixdabex.SublistNewsFragment;
import ixdabex.EduGroupFragment;

import sports.SportsEducationFragment;
import sports.SportsIndustryFragment;
import sports.SportsOrganizationFragment;
import sports.SportsTeamFragment;

@LayoutId(R.layout.frg_common_wrapper)
public class CommonWrapperFragment extends BaseFragment {

    @BindView(R.id.labelRecyclerView)
    RecyclerView mLabelRecyclerView;
    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    ColumnBean column;
    List<String> tags;

    String tabTitles[];
    List<Fragment> fragments;

    TabPagerAdapter pagerAdapter;


    /**
     * The column travels in the arguments under "COLUMN_DATA", the key that onCreateView reads
     * back.
     */
    public static CommonWrapperFragment newInstance(ColumnBean column) {
        Bundle args = new Bundle();
        CommonWrapperFragment fragment = new CommonWrapperFragment();
        args.putSerializable("COLUMN_DATA", column);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initView() {
        fragments = new ArrayList<>();
        // column must already be set by onCreateView. If the fragment had no arguments, column is
        // still null and this call throws NullPointerException.
        Fragment fragment = createFragment(column.getId(), column.getTag());
        fragments.add(fragment);

        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With one page, the offscreen limit is 1.
        mViewPager.setOffscreenPageLimit(fragments.size());
        // Swiping is turned off, and with a single page there is nothing else to swipe to.
        mViewPager.setNoScroll(true);
    }

    // Picks a list fragment by the column tag, or by the column id when the tag is empty;
    // falls back to the plain news list.
    public NewsListFragment createFragment(String id, String tag) {
        NewsListFragment fragment = null;
        // A non-empty tag decides by itself. A tag with no match goes straight to the fallback and
        // never reaches the id checks. For example, tag "体育产业" gives SportsIndustryFragment
        // whatever the id is.
        if (!TextUtils.isEmpty(tag)) {
            if (tag.equals("体育队伍")) {
                fragment = SportsTeamFragment.newInstance(id, tag);
            } else if (tag.equals("体育教育")) {
                fragment = SportsEducationFragment.newInstance(id, tag);
            } else if (tag.equals("体育组织")) {
                fragment = SportsOrganizationFragment.newInstance(id, tag);
            } else if (tag.equals("国防教育骨干")) {
                fragment = BackboneGridFragment.newInstance(id, tag);
            } else if (tag.equals("军事建设理论")) {
                fragment = ConstructListFragment.newInstance(id, tag);
            } else if (tag.equals("体育产业")) {
                fragment = SportsIndustryFragment.newInstance(id, tag);
            } else if (tag.equals("国防教育顾问团") || tag.equals("国防教育讲师团")) {
                fragment = EduGroupFragment.newInstance(id, tag);
            }
        } else {
            // Reached only for a null or empty tag, and id must be non-null here or equals throws.
            // Id "90" gives SublistNewsFragment and "76" gives MixedNewsFragment.
            if (id.equals("90")) {
                fragment = SublistNewsFragment.newInstance(id, tag);
            } else if (id.equals("76")) {
                fragment = MixedNewsFragment.newInstance(id, tag);
            }
        }
        // Every other case ends here. For example, an empty tag with id "12" gets
        // NewsListFragment2.
        if (fragment == null) {
            fragment = NewsListFragment2.newInstance(id, tag);
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            column = (ColumnBean) args.getSerializable("COLUMN_DATA");
            // Throws when the bundle exists but holds no "COLUMN_DATA" entry, because column is
            // then null.
            tags = column.getTags();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
