/*
 * Lists the news items the user has liked, paged through NewsListPresenter, using
 * MultiTypeNewsAdapter with separate layouts for plain text, single image, multiple images, video
 * and slide items. loadData requests one page by size and offset with the session wid and token,
 * and showNewsList merges the result into the shared likes list. A row tap opens the report
 * material list or the news detail depending on the item's style, and a tap on a video thumbnail
 * opens the news detail. A LikeEvent removes the matching item from the list, and a 403 code logs
 * out and opens login.
 */
package com.torvelio.hongmen.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.ui.report.ReportMaterialListAcitivity;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;

import app.mvp.NewsListPresenter;
import app.mvp.NewsListView;

import app.adapter2.BaseListAdapter;

import app.recycler.CommonViewHolder;

import app.imageload.ImageLoader;

import app.common.UserSession;

import org.greenrobot.eventbus.Subscribe;

import event.LikeEvent;

import util.StringUtils;

import util.DensityUtils;
import util.ScreenUtils;

import adapter.MultiTypeNewsAdapter;

import listener.OnItemChildClickListener;

import divider.DividerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import annotation.ActivityFeature;
import annotation.LayoutId;

import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述:我的点赞页面
 */
@ActivityFeature
@LayoutId(R.layout.act_my_like)
public class MyLikeActivity extends BaseActivity<NewsListPresenter> implements NewsListView {

    /**
     * The one list view. setupRecyclerView gives it a layout manager, a divider and the adapter.
     */
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    private MultiTypeNewsAdapter<NewsListNewBean> adapter;
    /**
     * Backing list shared with the adapter and with the LikeEvent handler.
     */
    private List<NewsListNewBean> likes;

    private void setupRecyclerView() {
        // Image size for multi-image rows: remove 30dp of padding from the screen width, take a
        // third, and use two thirds of that as the height. For example, a 1080px screen at density
        // 3 gives (1080 - 90) / 3 = 330 wide and 330 / 3 * 2 = 220 high.
        int screenWidth = ScreenUtils.getScreenWidth();
        int paddingAndMargin = DensityUtils.dp2px(30.0F);
        //占三分之一的屏幕
        int width = (screenWidth - paddingAndMargin) / 3;
        // Integer division happens before the multiply, so 331 also gives 110 * 2 = 220.
        int height = (width / 3 * 2);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The computed pixels replace the MATCH_PARENT and WRAP_CONTENT given to the constructor.
        // This single params object is set on all three images of every multi-image row.
        params.width = width;
        params.height = height;
        likes = new ArrayList<>();
        adapter = new MultiTypeNewsAdapter<NewsListNewBean>(context, likes, R.layout.item_news_plain_text,
                R.layout.item_news_single_img, R.layout.item_news_multi_img, R.layout.item_news_single_video,
                R.layout.item_news_single_slide) {
            @Override
            public void bindPlainText(CommonViewHolder holder, NewsListNewBean news, int position) {
            }

            @Override
            public void bindMultiImg(CommonViewHolder holder, NewsListNewBean news, int position) {
                // All three images get the same computed size before they are loaded.
                bindTitleInfo(holder, news, position);
                ImageView imageViewFirst = (ImageView) holder.getView(R.id.item_news_img_one);
                ImageView imageViewSecond = (ImageView) holder.getView(R.id.item_news_img_two);
                ImageView imageViewThird = (ImageView) holder.getView(R.id.item_news_img_three);
                imageViewFirst.setLayoutParams(params);
                imageViewSecond.setLayoutParams(params);
                imageViewThird.setLayoutParams(params);
                ImageLoader.load(context, news.getImgFirst(), imageViewFirst);
                ImageLoader.load(context, news.getImgSecond(), imageViewSecond);
                ImageLoader.load(context, news.getImgThird(), imageViewThird);
            }

            @Override
            public void bindTitleInfo(CommonViewHolder holder, NewsListNewBean news, int position) {
                holder.setTextById(R.id.item_news_title, news.getTitle())
                        .setTextById(R.id.item_news_info, news.getInfo());
            }

            @Override
            public void bindSingleImg(CommonViewHolder holder, NewsListNewBean news, int position) {
                bindTitleInfo(holder, news, position);
                holder.setImageDirect(context, news.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindVideo(CommonViewHolder holder, NewsListNewBean news, int position) {
                bindTitleInfo(holder, news, position);
                // The play icon and the thumbnail are made visible on each bind.
                holder.setVisibleById(R.id.item_news_video_play_img, true);
                holder.setVisibleById(R.id.item_news_video_img_tran, true);
                holder.setImageDirect(context, news.getPic(), R.id.item_news_video_img_tran);
                // The listener captures this bind's news item. It opens the detail whenever the id
                // is non-empty and, unlike a row tap, does not check for "h5" or "baoliao".
                holder.setOnItemClick(R.id.item_news_video_img_tran, position, new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(View view, int position) {
                        String id = news.getId();
                        String style = news.getStyle();
                        if (StringUtils.isNotEmpty(id)) {
                            Bundle arguments = NewsDetailActivity.buildArguments(id, style, true);
                            startActivityWithBundle(NewsDetailActivity.class, arguments);
                        }
                    }
                });
            }

            @Override
            public void bindSlide(CommonViewHolder holder, NewsListNewBean news, int position) {
            }
        };
        mPullRefreshView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration dividerItemDecoration = DividerUtils.createDividerDecoration(R.color.line_color_blur);
        mPullRefreshView.addItemDecoration(dividerItemDecoration);
        mPullRefreshView.setAdapter(adapter);
        // Row routing: "h5" does nothing, "baoliao" opens the report material list with the id as
        // "b_id", and any other style opens NewsDetailActivity if the id is non-empty.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NewsListNewBean bean = likes.get(position);
                String id = bean.getId();
                String style = bean.getStyle();
                if (!style.equals("h5")) {
                    if (style.equals("baoliao")) {
                        Bundle arguments = new Bundle();
                        arguments.putString("b_id", id);
                        startActivityWithBundle(ReportMaterialListAcitivity.class, arguments);
                        return;
                    }
                    if (StringUtils.isNotEmpty(id)) {
                        Bundle arguments = NewsDetailActivity.buildArguments(id, style, true);
                        startActivityWithBundle(NewsDetailActivity.class, arguments);
                    }
                }
            }
        });
    }

    @Override
    public void showNewsList(List<NewsListNewBean> list) {
        // A refresh replaces the list, while a load-more appends the new page.
        if (isRefreshMode()) {
            likes.clear();
        }
        likes.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    @Override
    public void initView() {
        setTitle("我的点赞");
        super.initEmptyView();
        super.setEmptyState(R.mipmap.g_fabulous_empty, R.string.data_null_fabulous);
        setupRecyclerView();
    }

    @Override
    public void onErrorCode(int code) {
        if (code == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }

    @Override
    public void loadData() {
        HashMap<String, String> params1 = new HashMap<>();
        // "tpp" is the page size and "loadnum" is the offset: "0" on a refresh, otherwise the
        // current item count.
        params1.put("tpp", String.valueOf(getPageSize()));
        if (isRefreshMode()) {
            params1.put("loadnum", "0");
        } else {
            params1.put("loadnum", String.valueOf(adapter.getItemCount()));
        }
        HashMap<String, String> params2 = new HashMap<>();
        params2.put("wid", UserSession.getWid());
        params2.put("token", UserSession.getToken());
        getPresenter().loadNewsList(params1, params2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelLikeEvent(LikeEvent event) {
        String id = event.getId();
        // An empty id changes nothing. Otherwise only the first item with the same id is removed.
        if (StringUtils.isNotEmpty(id)) {
            for (NewsListNewBean like : likes) {
                if (id.equals(like.getId())) {
                    likes.remove(like);
                    adapter.notifyDataSetChanged();
                    finishLoad(adapter.getItemCount());
                    // The loop stops right after remove, because continuing to iterate the list
                    // after changing it would throw ConcurrentModificationException.
                    break;
                }
            }
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
        // Shows the message and ends the refresh with the count that is still shown.
        finishRefresh(adapter.getItemCount());
    }

    @Override
    public NewsListPresenter createPresenter() {
        return new NewsListPresenter(this);
    }

}
