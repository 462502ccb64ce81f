/*
 * Demonstrates a Banner carousel. initView sets a title, five images with five matching captions,
 * the style, indicator position, page animation and image loader, and then calls start once all
 * settings are in place. Auto-play is started in onStart and stopped in onStop, so the carousel
 * only scrolls while the activity is started.
 */
package com.torvelio.hongmen.ui.effect;

import bannerstyle.BannerAnimations;

import butterknife.BindView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.youth.banner.Banner;

import imageloader.BannerImageLoader;

import java.util.ArrayList;
import java.util.List;

import annotation.LayoutId;

import mvp.BasePresenter;

@LayoutId(R.layout.act_banner)
public class BannerActivity extends BaseActivity {

    @BindView(R.id.act_banner_banner)
    Banner act_banner_banner;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitleText("广告轮播");
        // Images and titles are filled in the same order and must stay the same size, with
        // titles.get(i) captioning images.get(i).
        List<String> images = new ArrayList<>();
        images.add("https://qlogo3.store.qq.com/qzone/10001/10001/100");
        images.add("https://qlogo3.store.qq.com/qzone/10002/10002/100");
        images.add("https://qlogo3.store.qq.com/qzone/10003/10003/100");
        images.add("https://qlogo3.store.qq.com/qzone/10004/10004/100");
        images.add("https://qlogo3.store.qq.com/qzone/10005/10005/100");
        List<String> titles = new ArrayList<>();
        titles.add("10001");
        titles.add("10002");
        titles.add("10003");
        titles.add("10004");
        titles.add("10005");
        //设置banner样式
        act_banner_banner.setBannerStyle(4);
        //设置指示器位置
        act_banner_banner.setIndicatorGravity(6);
        //设置切换动画
        act_banner_banner.setBannerAnimation(BannerAnimations.PAGE_ANIMATION);
        //设置图片加载器
        act_banner_banner.setImageLoader(new BannerImageLoader());
        //设置图片集合
        act_banner_banner.setImages(images);
        //设置banner标题集合（与图片数量对应）
        act_banner_banner.setBannerTitles(titles);
        //banner设置方法全部调用完毕时最后调用
        act_banner_banner.start();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //开始轮播
        act_banner_banner.startAutoPlay();
    }


    @Override
    protected void onStop() {
        // Paired with startAutoPlay in onStart, so returning to the screen resumes scrolling.
        super.onStop();
        //结束轮播
        act_banner_banner.stopAutoPlay();
    }


}
