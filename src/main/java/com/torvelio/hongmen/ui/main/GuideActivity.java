/*
 * Shows a swipeable three-page guide of full-bleed images and, from its last page, records that
 * the guide was seen and moves on to MainActivity. initView builds one ImageView per entry of
 * guideImages and hands the list to GuidePagerAdapter. The activity listens to its own pager, so
 * onPageSelected can show the entry button only on the final page. Tapping that button stores
 * guide_state as true, which WelcomeActivity reads to skip this screen on later launches.
 */
package com.torvelio.hongmen.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import prefs.Operator;

import java.util.ArrayList;
import java.util.List;

import b3.GuidePagerAdapter;
import annotation.LayoutId;
import mvp.BasePresenter;

@LayoutId(R.layout.act_guide)
public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * 引导页资源
     */
    private final int[] guideImages = {R.mipmap.guide_one, R.mipmap.guide_two, R.mipmap.guide_three};
    /**
     * 页面个数
     */
    private int pageCount;
    @BindView(R.id.act_guide_vp)
    ViewPager act_guide_vp;
    @BindView(R.id.act_guide_btn)
    TextView act_guide_btn;

    @Override
    public void initView() {

        //初始化引导页
        pageCount = guideImages.length;
        List<View> views = new ArrayList<>(pageCount);
        for (int guideImage : guideImages) {
            ImageView image = new ImageView(mContext);
            // FIT_XY stretches each image to the page bounds and ignores its aspect ratio.
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(guideImage);
            views.add(image);
        }
        GuidePagerAdapter adapter = new GuidePagerAdapter(views);
        act_guide_vp.setAdapter(adapter);
        act_guide_vp.addOnPageChangeListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * GuideActivity_ViewBinding routes clicks here and attaches the listener only to
     * act_guide_btn; the id check keeps any other view from triggering the exit.
     */
    @OnClick
    public void onClick(View view) {
        if (view.getId() == R.id.act_guide_btn) {
            Operator.put("guide_state", Boolean.TRUE);
            launchActivity(MainActivity.class);
            finish();
            // This runs right after finish, so the MainActivity entry animation replaces the
            // default transition; 0 means this screen gets no exit animation.
            overridePendingTransition(R.anim.act_main_enter_anim, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // With three images the button appears only at position 2. ViewPager does not report the
        // initial page here, so the button's starting visibility comes from the layout.
        if ((pageCount - 1) == position) {
            act_guide_btn.setVisibility(View.VISIBLE);
        } else {
            act_guide_btn.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
