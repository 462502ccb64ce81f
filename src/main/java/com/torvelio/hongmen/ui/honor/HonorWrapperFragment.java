/*
 * Shows the tags of one column as a horizontal row of buttons above a non-swipeable pager, with
 * one child page per tag. The column arrives serialized in the arguments and is read in
 * `onCreateView`. `initView` parses each tag string into a label, and then picks the child
 * fragment class from the column's name. Tapping a button moves the pager and updates which button
 * is marked selected.
 */
package com.torvelio.hongmen.ui.honor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import listener.OnItemChildClickListener;
import adapter.TabPagerAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import mvp.BasePresenter;
import app.recycler.CommonViewHolder;
import util.DensityUtils;
import divider.DividerUtils;
import util.ScreenUtils;
import basefragment.BaseFragment;

import butterknife.BindView;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.TagItemBean;
import com.ncnews.gfjy.R;
import com.yang.base.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import app.honor.HeroModelFragment;
import app.honor.MeritAwardFragment;
import app.honor.ProudTeamFragment;

@LayoutId(R.layout.frg_honor_wrapper)
public  class HonorWrapperFragment extends BaseFragment {

    @BindView(R.id.labelRecyclerView)
    RecyclerView mLabelRecyclerView;//标签列表

    @BindView(R.id.mViewPager)
    NoScrollViewPager mViewPager;

    TabPagerAdapter pagerAdapter;
    ColumnBean column;
    String[] titles;
    List<Fragment> fragments;

    ItemAdapter<TagItemBean> tagAdapter;

    List<String> tags;

    /**
     * The column bean is stored as a Serializable under "COLUMN_DATA", so `ColumnBean` must stay
     * serializable.
     */
    public static HonorWrapperFragment newInstance(ColumnBean columnBean) {
        Bundle args = new Bundle();
        HonorWrapperFragment
                fragment = new HonorWrapperFragment();

        args.putSerializable("COLUMN_DATA", columnBean);
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Has no presenter and loads nothing itself; all data loading happens in the child pages.
     */
    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    /**
     * A column with no tags leaves the button row and the pager without adapters.
     */
    @Override
    public void initView() {
        if(column.getTags()==null || column.getTags().size()==0){
            return;
        }
        titles = new String[tags.size()];
        fragments = new ArrayList<>(titles.length);


        List<TagItemBean> tagItems = new ArrayList<>();

        titles = new String[column.getTags().size()];
        for (int i = 0; i < column.getTags().size(); i++) {
            String data = column.getTags().get(i);
            // A tag string has the form "label|prefix_value". For example, "Name|abc_42" becomes a
            // button named "Name" with the value "42", and a string without "|" becomes a button
            // named after the whole string.
            String[] split = data.split("\\|");
            if (split.length > 1) {
                int index = split[1].indexOf("_");
                // When the second part has no underscore, only the label is kept and that part is
                // dropped.
                if (index != -1) {
                    split[1] = split[1].substring(index + 1);
                    tagItems.add(new TagItemBean(split[0], split[1]));
                } else {
                    tagItems.add(new TagItemBean(split[0]));
                }

            } else {
                tagItems.add(new TagItemBean(split[0]));
            }
            // The child class is chosen from four fixed column names, and each child gets the
            // column id plus the whole raw tag string. A column with any other name gets no page
            // for its tag.
            if(column.getName().equals("英雄模范")){
                fragments.add(HeroModelFragment.newInstance(column.getId(),data));
            }else if(column.getName().equals("先进典型")){
                fragments.add(HonorClassicFragment.newInstance(column.getId(),data));
            }else if(column.getName().equals("光荣队伍")){
                fragments.add(ProudTeamFragment.newInstance(column.getId(),data));
            }else if(column.getName().equals("立功受奖")){
                fragments.add(MeritAwardFragment.newInstance(column.getId(),data));
            }

            // The pager title is the label part, or the whole string when there is no "|".
            titles[i] = split[0];
        }

        // The first button starts selected, to match the pager's initial page 0.
        tagItems.get(0).setSelected(true);

        int screenWidth = ScreenUtils.getScreenWidth();
        // Each button is half the width left after 16dp side margins and a 19dp gap. For example,
        // at 3px per dp on a 1080px screen: (1080 − 96 − 57) / 2 = 463px.
        int spaceX = (screenWidth - DensityUtils.dp2px(16) * 2 -  DensityUtils.dp2px(19)) / (2);

        int labelHeight = DensityUtils.dp2px(26);//标签按钮
        mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        tagAdapter = new ItemAdapter<TagItemBean>(
                getContext(),
                tagItems,
                R.layout.item_gym_label
        ) {
            @Override
            public void bindItem(CommonViewHolder holder, TagItemBean item, int position) {
                holder.setTextById(R.id.label, item.getName());
                holder.setSelectedById(R.id.label, item.isSelected());
                // On a tap, the pager moves to the same position, every other button is cleared,
                // and the row scrolls so the tapped button is visible.
                holder.setOnItemClick(R.id.label, position, new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        mViewPager.setCurrentItem(position);

                        for (TagItemBean tagItemBean : tagItems) {
                            tagItemBean.setSelected(false);
                        }
                        tagItems.get(position).setSelected(true);

                        tagAdapter.notifyDataSetChanged();
                        mLabelRecyclerView.smoothScrollToPosition(position);
                    }
                });

                holder.getView(R.id.label).setLayoutParams(new LinearLayout.LayoutParams(spaceX, labelHeight));
            }
        };
        mLabelRecyclerView.addItemDecoration(DividerUtils.createDivider(32, R.color.trans));
        mLabelRecyclerView.setAdapter(tagAdapter);
        // The button row is made visible only when the first label is non-empty.
        if (!TextUtils.isEmpty(titles[0])) {
            mLabelRecyclerView.setVisibility(View.VISIBLE);
        }
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), titles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // All tag pages are kept alive off screen, so switching tags does not reload their lists.
        mViewPager.setOffscreenPageLimit(fragments.size());

        // Swiping is turned off, so the tag buttons are the only way to change pages.
        mViewPager.setNoScroll(true);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {

            // `tags` is filled here so that it is set before `initView` sizes its arrays from it.
            column = (ColumnBean) bundle.getSerializable("COLUMN_DATA");
            tags = column.getTags();
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
