/*
 * Demonstrates pull-to-refresh and load-more on a refresh layout with no data behind them. A
 * refresh ends after a 2000 ms delay, load-more ends at once, and the rebound animation is off.
 * The nested MyHeader is a RefreshHeader view: the layout's callbacks drive it, with
 * onStateChanged swapping the text and the arrow or spinner, onStartAnimator starting the spinner,
 * and onFinish stopping it, setting a result text and asking for a 500 ms pause before rebound.
 */
package com.torvelio.hongmen.ui.effect;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import annotation.LayoutId;

import mvp.BasePresenter;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import util.DensityUtils;

/**
 * 上拉加载下拉刷新
 */
@LayoutId(R.layout.act_refresh)
public class RefreshActivity extends BaseActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {
        setTitleText("下拉刷新上拉加载");
        final RefreshLayout mSmartRefreshLayout = (RefreshLayout) findViewById(R.id.mSmartRefreshLayout);
        mSmartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The 2000 ms delay stands in for a request, so the refreshing state stays visible
                // before it ends.
                refreshLayout.finishRefresh(2000);
            }
        });
        mSmartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Ends load-more at once without adding content, so the footer closes right away.
                refreshLayout.finishLoadMore();
            }
        });
        mSmartRefreshLayout.setEnableAutoLoadMore(false);//是否启用列表惯性滑动到底部时自动加载更多
        mSmartRefreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        mSmartRefreshLayout.setEnableLoadMore(true);//是否启用上拉加载功能
        mSmartRefreshLayout.setReboundDuration(0);//回弹动画时长（毫秒）,设置为0关闭弹回动画
    }

    /**
     * 自定义头部
     */
    public static class MyHeader extends LinearLayout implements RefreshHeader {

        /**
         * The four fields are created in init and reused for every state change.
         */
        private TextView titleText;
        private ImageView arrowImage;
        private ImageView progressImage;
        private ProgressDrawable spinnerDrawable;

        /**
         * All three constructors call init, so the header looks the same whether it is built in
         * code or inflated from XML.
         */
        public MyHeader(Context context) {
            super(context);
            init(context);
        }

        public MyHeader(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public MyHeader(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        /**
         * Children are added left to right: spinner, arrow, a 20 dp spacer, then the title. The
         * header is centered and at least 60 dp tall.
         */
        private void init(Context context) {
            //header图标
            progressImage = new ImageView(context);
            arrowImage = new ImageView(context);
            titleText = new TextView(context);

            spinnerDrawable = new ProgressDrawable();

            this.setGravity(Gravity.CENTER);
            // The spinner drawable lives inside progressImage; onStartAnimator starts it and
            // onFinish stops it.
            progressImage.setImageDrawable(spinnerDrawable);

            this.addView(progressImage, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
            this.addView(arrowImage, DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
            this.addView(new Space(context), DensityUtils.dp2px(20.0F), DensityUtils.dp2px(20.0F));
            this.addView(titleText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.setMinimumHeight(DensityUtils.dp2px(60.0F));
        }

        @Override
        public View getView() {
            // The header is itself the view the refresh layout places.
            return this;
        }

        @Override
        public SpinnerStyle getSpinnerStyle() {
            //指定为平移
            return SpinnerStyle.Translate;
        }

        /**
         * Left empty, so drag distance does not change the header's look.
         */
        @Override
        @SuppressLint("RestrictedApi")
        public void onPulling(float percent, int offset, int height) {

        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onReleased(RefreshLayout refreshLayout, int height, int extendHeight) {

        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onStartAnimator(RefreshLayout refreshLayout, int height, int extendHeight) {
            spinnerDrawable.start();
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
            // None and PullDownToRefresh share a branch that resets the arrow to 0 degrees.
            // ReleaseToRefresh only flips the arrow to 180 degrees and keeps visibility as it is,
            // and other states leave the header unchanged.
            switch (newState) {
                case None:
                case PullDownToRefresh:
                    titleText.setText("下拉开始刷新");
                    arrowImage.setVisibility(VISIBLE);
                    progressImage.setVisibility(GONE);
                    arrowImage.animate().rotation(0);
                    break;
                case Refreshing:
                    titleText.setText("正在刷新");
                    progressImage.setVisibility(VISIBLE);
                    arrowImage.setVisibility(GONE);
                    break;
                case ReleaseToRefresh:
                    titleText.setText("释放立即刷新");
                    arrowImage.animate().rotation(180);
                    break;
            }
        }

        @Override
        @SuppressLint("RestrictedApi")
        public int onFinish(RefreshLayout refreshLayout, boolean success) {
            // Stops the spinner before the result text is shown, whatever the outcome.
            spinnerDrawable.stop();
            if (success) {
                titleText.setText("刷新完成");
            } else {
                titleText.setText("刷新失败");
            }
            return 500;//延迟500毫秒之后再弹回
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void setPrimaryColors(int... colors) {

        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {

        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onHorizontalDrag(boolean isDragging, float percentX, int offsetX, int offsetMax, int offsetMin) {

        }

        @Override
        public boolean isSupportHorizontalDrag() {
            // Returning false declines horizontal drag, and onHorizontalDrag is left empty.
            return false;
        }
    }


}
