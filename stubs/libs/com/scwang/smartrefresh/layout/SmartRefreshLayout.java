// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served by any registry.
// The served 2.x artifacts (io.github.scwang90) are built on the old android.support classes and do not
// load beside androidx, so this is a small pull-down-to-refresh / pull-up-to-load layout of its own.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.view.ScrollingView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Holds a header (a child that is a {@link RefreshHeader}, else a {@link ClassicsHeader}), the content (the
 * first other child) and a text footer. Pulling the content down past the header height refreshes,
 * pulling it up past the footer height (or scrolling it to the end, with auto load-more) loads more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout, RefreshKernel {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private RefreshHeader header;
    private View content, scrollable;
    private TextView footer;
    private boolean enableRefresh = true, enableLoadMore = true, autoLoadMore = true, noMoreData;
    private boolean dragging, pullDown, initialized;
    private int reboundDuration = 300, offset;
    private float downY;
    private RefreshState state = RefreshState.None;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private ValueAnimator animator;
    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            if (autoLoadMore && canLoadMore() && state == RefreshState.None && scrollable != null
                    && scrollable.canScrollVertically(-1) && !scrollable.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only the first RefreshHeader child becomes the header and the first other child the
            // content; unlike the library, a footer child given in the layout is not taken as the
            // footer, since this stub always adds its own TextView footer, and any further
            // children stay plain FrameLayout children.
            if (header == null && child instanceof RefreshHeader) header = (RefreshHeader) child;
            else if (content == null) content = child;
        }
        if (header == null) {
            header = new ClassicsHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        footer = new TextView(getContext());
        footer.setGravity(Gravity.CENTER);
        footer.setMinHeight(header.getView().getMinimumHeight());
        footer.setVisibility(enableLoadMore ? VISIBLE : GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
        scrollable = findScrollable(content);
    }

    private static View findScrollable(View view) {
        if (view == null || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof ScrollingView || view instanceof WebView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (header == null) return;
        View h = header.getView();
        h.layout(0, -h.getMeasuredHeight(), getWidth(), 0);
        footer.layout(0, getHeight(), getWidth(), getHeight() + footer.getMeasuredHeight());
        if (!initialized) {
            initialized = true;
            header.onInitialized(this, h.getMeasuredHeight(), h.getMeasuredHeight() * 5 / 2);
        }
        if (state == RefreshState.Refreshing && offset == 0) moveTo(h.getMeasuredHeight());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !dragging) {
            dragging = startsDrag(ev.getY() - downY);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (!dragging) dragging = startsDrag(dy);
                if (dragging) pull(dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) release();
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    private boolean startsDrag(float dy) {
        if (state != RefreshState.None || header == null || Math.abs(dy) < touchSlop) return false;
        pullDown = dy > 0;
        return pullDown ? enableRefresh && (scrollable == null || !scrollable.canScrollVertically(-1))
                : canLoadMore() && (scrollable == null || !scrollable.canScrollVertically(1));
    }

    private void pull(float dy) {
        if (pullDown) {
            int height = header.getView().getHeight();
            // The content follows half the finger distance with no upper limit, unlike the
            // library, which damps the pull harder past the header height and stops it at its
            // maximum drag height.
            moveTo((int) Math.max(0, dy / 2));
            setState(offset >= height ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            header.onPulling(height == 0 ? 0 : offset / (float) height, offset, height);
        } else {
            moveTo((int) Math.min(0, dy / 2));
            setState(-offset >= footer.getHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            setState(RefreshState.None);
            animateTo(0);
        }
    }

    private void startRefresh() {
        int height = header.getView().getHeight();
        animateTo(height);
        header.onReleased(this, height, height * 5 / 2);
        header.onStartAnimator(this, height, height * 5 / 2);
        setState(RefreshState.Refreshing);
        if (refreshListener != null) refreshListener.onRefresh(this);
        else finishRefresh(3000);
    }

    private void startLoadMore() {
        animateTo(-footer.getHeight());
        setState(RefreshState.Loading);
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        else finishLoadMore(3000, true, false);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData;
    }

    private void setState(RefreshState newState) {
        if (state == newState) return;
        RefreshState old = state;
        state = newState;
        header.onStateChanged(this, old, newState);
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) return;
        footer.setText(noMoreData ? "没有更多数据了" : state == RefreshState.Loading ? "正在加载..."
                : state == RefreshState.ReleaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    private void moveTo(int y) {
        offset = y;
        header.getView().setTranslationY(y);
        if (content != null) content.setTranslationY(y);
        footer.setTranslationY(y);
    }

    private void animateTo(int target) {
        if (animator != null) animator.cancel();
        if (reboundDuration <= 0 || target == offset) {
            moveTo(target);
            return;
        }
        animator = ValueAnimator.ofInt(offset, target).setDuration(reboundDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                moveTo((Integer) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        if (footer != null) footer.setVisibility(enabled ? VISIBLE : GONE);
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        autoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setReboundDuration(int duration) {
        reboundDuration = duration;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    private SmartRefreshLayout finishRefresh(int delayed, final boolean success) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != RefreshState.Refreshing) return;
                int wait = header.onFinish(SmartRefreshLayout.this, success);
                setState(RefreshState.RefreshFinish);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (state != RefreshState.RefreshFinish) return;
                        setState(RefreshState.None);
                        animateTo(0);
                    }
                }, Math.max(0, wait));
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true, false);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                SmartRefreshLayout.this.noMoreData = noMoreData;
                if (state == RefreshState.Loading) {
                    setState(RefreshState.None);
                    animateTo(0);
                }
                updateFooter();
            }
        }, Math.max(0, delayed));
        return this;
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        updateFooter();
        return this;
    }

    /** Starts a refresh at once, as if the header had been pulled and let go; false while busy. */
    @Override
    public boolean autoRefresh() {
        // Unlike the library, which first animates the header down as if pulled and then lets it
        // go, this starts the refresh directly: onPulling is never called and the header slides
        // straight to its own height.
        if (header == null || state != RefreshState.None || !enableRefresh) return false;
        startRefresh();
        return true;
    }
}
