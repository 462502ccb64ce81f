/*
 * Activity that shows one news list under a title passed in its launch intent. createArguments
 * builds a bundle under the same keys that onCreate reads from the intent extras. onCreate reads
 * them before calling super.onCreate, so title, typeId and tag are already set for anything the
 * base class runs during creation. initView then fills the title bar and a ViewPager with one
 * page, a NewsListFragment2.
 */
package com.torvelio.hongmen.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

import mvp.BasePresenter;

import adapter.TabPagerAdapter;

import app.newslist.NewsListFragment2;

@LayoutId(R.layout.act_common_list)
public class CommonListActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView mTitle;

    private String title;
    private String typeId;
    private String tag;

    List<Fragment> fragments;
    TabPagerAdapter pagerAdapter;

    /**
     * The keys match the ones onCreate reads, so this bundle fits the extras of the launch intent.
     */
    public static Bundle createArguments(String typeId, String title, String tag) {
        Bundle args = new Bundle();
        args.putString("TYPE_ID", typeId);
        args.putString("TAG", tag);
        args.putString("TITLE", title);
        return args;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                // The back button in the title bar just closes the activity.
                finish();
                break;

        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mTitle.setText(title);
        // The title array and the fragment list each hold exactly one entry, and they are passed
        // to the adapter together.
        String tabTitles[] = new String[]{title};
        fragments = new ArrayList<>();
        // The list gets typeId and tag from the intent, along with a fixed comma-separated style
        // list.
        NewsListFragment2 newsListFragment2 = NewsListFragment2.newInstanceWithStyle(typeId, tag, true, "default,pics,video,slide,bigpic");
        fragments.add(newsListFragment2);
        ViewPager mViewPager = findViewById(R.id.pager);
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabTitles, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // With one page, the offscreen limit is 1.
        mViewPager.setOffscreenPageLimit(fragments.size());

        afterInitView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // Missing extras leave the fields null, and the title view then shows no text.
        if (intent != null) {
            typeId = intent.getStringExtra("TYPE_ID");
            title = intent.getStringExtra("TITLE");
            tag = intent.getStringExtra("TAG");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        // The activity has no presenter, so this returns null.
        return null;
    }
}
