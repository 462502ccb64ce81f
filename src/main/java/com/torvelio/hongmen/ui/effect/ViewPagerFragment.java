/*
 * Shows pages of image entries in a two-column staggered grid, each card with its own height and
 * an author line. initView builds the grid, adapter and scroll listener, and loadData asks the
 * presenter for a page. The presenter answers through showResults or showError. showResults
 * changes the results list that was handed to the adapter and then notifies it, so initView must
 * have created that list before any data arrives. While the list is dragged or settling, Glide
 * requests are paused, and they resume once it is idle.
 */
package com.torvelio.hongmen.ui.effect;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import basefragment.BaseFragment;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.torvelio.hongmen.ui.effect.bean.WelfareBean;
import com.ncnews.gfjy.R;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.recycler.CommonViewHolder;
import viewpager.ViewPagerPresenter;
import viewpager.ViewPagerView;

import util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import annotation.LayoutId;

import util.StringUtils;

@LayoutId(R.layout.frg_viewpager)
public class ViewPagerFragment extends BaseFragment<ViewPagerPresenter> implements ViewPagerView {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    /**
     * Backing data for the grid: it is given to the adapter in initView and changed in place by
     * showResults, which then calls notifyDataSetChanged.
     */
    List<WelfareBean.ResultsBean> results;
    private ItemAdapter<WelfareBean.ResultsBean> adapter;

    @Override
    public void initView() {

        initViews();

        results = new ArrayList<>();

        // Two vertical spans let items of different heights fill the columns unevenly, which is
        // what gives the random heights from showResults their staggered look.
        mPullRefreshView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        adapter = new ItemAdapter<WelfareBean.ResultsBean>(activity, results, R.layout.frg_viewpager_item) {
            @Override
            public void bindItem(CommonViewHolder holder, WelfareBean.ResultsBean results, int p) {
                ImageView image = (ImageView) holder.getView(R.id.frg_viewpager_item_image);

                // 动态设置图片高度
                ViewGroup.LayoutParams params = image.getLayoutParams();
                // The height comes from the bean, set once in showResults, so a recycled view that
                // binds the same item again gets the same height rather than a new random one.
                params.height = results.getHeight();
                image.setLayoutParams(params);

                // 加载图片
                holder.setImageDirect(context, results.getUrl(), R.id.frg_viewpager_item_image);
                // 设置作者
                holder.setTextById(R.id.frg_viewpager_item_title, "\u2022 " +
                        "作者：" + results.getWho());
            }
        };

        mPullRefreshView.setAdapter(adapter);
        //RecyclerView滑动过程中，暂停加载图片
        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Dragging and settling both pause Glide so images are not fetched mid-scroll;
                // only the idle state resumes them.
                switch (newState) {
                    // 空闲状态
                    case RecyclerView.SCROLL_STATE_IDLE:
                        try {
                            // Each branch skips Glide when activity is null and catches any
                            // exception it throws, only printing it, so a scroll event cannot
                            // crash the fragment.
                            if (null != activity) {
                                Glide.with((Context) activity).resumeRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 滚动状态
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        try {
                            if (null != activity) {
                                Glide.with((Context) activity).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    // 释放状态
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        try {
                            if (null != activity) {
                                Glide.with((Context) activity).pauseRequests();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        });

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }
        });
    }

    @Override
    public void loadData() {
        needLoad = true;

        // The page number goes to the presenter as a string, together with the page size; both
        // come from the base fragment, and needLoad is set before the request.
        getPresenter().loadWelfareList(getPageNumberString(), getPageSize());
    }

    @Override
    public ViewPagerPresenter initPresenter() {
        return new ViewPagerPresenter(this);
    }

    @Override
    public void showResults(List<WelfareBean.ResultsBean> t) {
        // In refresh mode the old items are dropped so the new page replaces them; otherwise the
        // page is appended after the items already shown.
        if (isRefreshMode()) {
            results.clear();
        }

        // 动态设置图片高度，取随机高度
        if (StringUtils.isNotEmpty(t)) {
            Random random = new Random();
            for (int i = 0; i < t.size(); i++) {
                // Height is a third of the screen width plus 0 to 399 pixels: on a 1080 px wide
                // screen, 360 + nextInt(400) gives 360 to 759.
                t.get(i).setHeight(ScreenUtils.getScreenWidth() / 3 + random.nextInt(400));
            }
        }
        results.addAll(t);

        adapter.notifyDataSetChanged();
        // The base fragment is told the item count after the new page has been added.
        finishLoad(adapter.getItems().size());
    }

    @Override
    public void showError(String err) {
        showToast(err);
        // The error text is shown as a toast and the refresh is ended with the current item count,
        // which is unchanged since nothing was added.
        finishRefresh(adapter.getItems().size());
    }

    @Override
    public void dismissDialogs() {

    }

    @Override
    public void releaseResources() {

    }
}
