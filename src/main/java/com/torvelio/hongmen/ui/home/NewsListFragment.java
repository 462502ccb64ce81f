/*
 * Shows one news column in a RecyclerView, paging items from NewsListPresenter and drawing each
 * with one of five item layouts, including a video player and an image banner. initView reads the
 * column id and builds the adapter over newsList. loadData requests a page, and onNewsListLoaded
 * either replaces the list on refresh or appends items not seen in the previous batch, after which
 * showNewsList redraws. Playback lives in the shared GSYVideoManager, so the scroll listener and
 * lifecycle callbacks release, pause or resume it.
 */
package com.torvelio.hongmen.ui.home;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xhb.xbanner.XBanner;

import annotation.LayoutId;

import app.adapter2.BaseListAdapter;

import basefragment.BaseFragment;

import util.StringUtils;

import divider.DividerUtils;

import app.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import adapter.MultiTypeNewsAdapter;

import newslist.NewsListPresenter;
import newslist.NewsListView;

import app.common.UserSession;

import util.DensityUtils;
import util.ScreenUtils;

import app.recycler.CommonViewHolder;

@LayoutId(R.layout.frg_home_list)
public class NewsListFragment extends BaseFragment<NewsListPresenter> implements NewsListView {
    /**
     * Bound by the layout named in LayoutId; it must be set before initRecyclerView runs, since
     * that method configures it directly.
     */
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    private MultiTypeNewsAdapter<NewsListNewBean> adapter;
    private boolean wantLoc;
    /**
     * Column id from the COL_ID argument, sent as the request's type; while it is null, loadData
     * sends nothing.
     */
    private String colId;
    /**
     * Passed to the adapter's constructor; showNewsList appends to it and calls
     * notifyDataSetChanged, and item clicks index into it by adapter position.
     */
    private List<NewsListNewBean> newsList;
    LinearLayoutManager layoutManager;

    /**
     * Set false just before a detail page opens from a list item, so the next onResume skips
     * GSYVideoManager.onResume once and then sets it back to true.
     */
    boolean keepPlaying = true;

    private void initRecyclerView() {
        newsList = new ArrayList<>();
        // Three thumbnails share the screen width minus 30dp. For example, with a 1080px screen
        // and 90px of padding, width is 990, each image is 330 wide and 330 / 3 * 2 = 220 high;
        // dividing first truncates, so a width of 331 also gives 220.
        int padding = DensityUtils.dpToPx(30.0F);
        int width = ScreenUtils.getScreenWidth() - padding;
        LinearLayout.LayoutParams itemLl = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        itemLl.width = width / 3;
        itemLl.height = itemLl.width / 3 * 2;
        adapter = new MultiTypeNewsAdapter<NewsListNewBean>(context, newsList, R.layout.item_news_plain_text, R.layout.item_news_single_img, R.layout.item_news_multi_img, R.layout.item_news_single_video, R.layout.item_news_single_slide) {
            @Override
            public void bindMultiImage(CommonViewHolder h, NewsListNewBean i, int index) {
                // Title and summary come from bindText; the three images then share the single
                // itemLl instance, so they always have the same size.
                bindText(h, i, index);
                ImageView imgOne = (ImageView) h.getView(R.id.item_news_img_one);
                ImageView imgTwo = (ImageView) h.getView(R.id.item_news_img_two);
                ImageView imgThree = (ImageView) h.getView(R.id.item_news_img_three);
                imgOne.setLayoutParams(itemLl);
                imgTwo.setLayoutParams(itemLl);
                imgThree.setLayoutParams(itemLl);
                ImageLoader.load(mContext, i.getImgFirst(), imgOne);
                ImageLoader.load(mContext, i.getImgSecond(), imgTwo);
                ImageLoader.load(mContext, i.getImgThird(), imgThree);
            }

            @Override
            public void bindText(CommonViewHolder h, NewsListNewBean i, int index) {
                // An item with an empty title gets the same placeholder text in both title and
                // info instead of its content.
                if (StringUtils.isNotEmpty(i.getTitle())){
                    h.setTextById(R.id.item_news_title, i.getTitle())
                            .setTextById(R.id.item_news_info, i.getSpannableContent(mContext));
                }else {
                    h.setTextById(R.id.item_news_title, "其他")
                            .setTextById(R.id.item_news_info, "其他");
                }

            }

            @Override
            public void bindSingleImage(CommonViewHolder h, NewsListNewBean i, int index) {
                bindText(h, i, index);

                h.setImageDirect(mContext, i.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindSlide(CommonViewHolder h, NewsListNewBean newsBean, int index) {
                XBanner xb = (XBanner) h.getView(R.id.xbanner);
                // Banner height is half the screen width, e.g. 540px on a 1080px screen.
                xb.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 2));
                xb.setBannerData(R.layout.layout_custom_view, newsBean.getSlidelist());
                xb.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView img = view.findViewById(R.id.xbanner_img);
                        TextView tv = view.findViewById(R.id.xbanner_tv);
                        // The caption is read from newsBean's slide list by position, while the
                        // image comes from the model object the banner passes in.
                        tv.setText(newsBean.getSlidelist().get(position).getTitleX());
                        ImageLoader.loadRounded(mContext, ((NewsListNewBean.SlidelistBean) model).getPicX(), (float) 3.0, img);
                    }
                });
                xb.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        NewsListNewBean.SlidelistBean bean = newsBean.getSlidelist().get(position);
                        String id = bean.getIdX();
                        String style = bean.getStyleX();
                        // A slide opens the detail page only when it has both an id and a style;
                        // otherwise the tap is ignored.
                        if (StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(style)) {
                            Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
                            startActivityWithBundle(NewsDetailActivity.class, bundle);
                        }
                    }
                });

            }

            @Override
            public void bindVideo(CommonViewHolder h, NewsListNewBean i, int index) {
                bindText(h, i, index);
                CoverStandardVideoPlayer player = (CoverStandardVideoPlayer) h.getView(R.id.item_news_video_img);
                player.loadCoverImage(mContext, i.getPic());
                player.setUpVideo(i.getVideo_url(), i.getTitle());
                // The play position set here is what the scroll listener later compares against
                // the visible range to decide whether to release playback.
                player.setTag("NewsListFragmentRecycler");
                player.setPlayPosition(index);
                // Starts playback first, then reports the play with the item id, adding wid and
                // token only when the session has them.
                player.setStartClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startPlay();
                        HashMap<String, String> map = new HashMap<>();
                        map.put("id", i.getId());
                        if (StringUtils.isNotEmpty(UserSession.getUserId()))
                            map.put("wid", UserSession.getUserId());
                        if (StringUtils.isNotEmpty(UserSession.getToken()))
                            map.put("token", UserSession.getToken());
                        getPresenter().recordVideoPlay(map);
                    }
                });
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(mContext, true, true);
                    }
                });
                player.setLockLand(true);
            }

            // Items of any other type get no binding and keep the layout as inflated.
            @Override
            public void bindOtherType(CommonViewHolder h, NewsListNewBean i, int index) {
            }
        };
        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);

        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);

        // An h5 item opens WebNewsDetailActivity with its h5url and title when the user is logged
        // in, and LoginActivity otherwise. Any other non-empty style needs a non-empty id to open
        // NewsDetailActivity; an item with an empty style does nothing.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                NewsListNewBean item = newsList.get(position);
                String id = item.getId();
                String style = item.getStyle();
                if (StringUtils.isNotEmpty(style)) {
                    if (style.equals("h5")){
                        if (UserSession.isLoggedIn()){
                            Bundle bundle = new Bundle();
                            bundle.putString("share_url",item.getH5url());
                            bundle.putString("title",item.getTitle());
                            startActivityWithBundle(WebNewsDetailActivity.class,bundle);
                        }else {
                            startActivity(LoginActivity.class);
                        }

                    }else if (StringUtils.isNotEmpty(id)){
                        keepPlaying = false;
                        Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
                        startActivityWithBundle(NewsDetailActivity.class, bundle);
                    }

                }
            }
        });
        // Tracks the visible range on every scroll so a player that has scrolled out of view is
        // released.
        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisible;
            int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();


                // 播放位置不小于0说明有视频在播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    // 当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // 播放项滑出可见范围且不是全屏时释放播放器
                    if ((position < firstVisible || position > lastVisible) && !GSYVideoManager.isFullState(getActivity())) {
                        // For example, with item 7 playing and items 0 to 5 visible, playback is
                        // released unless it is fullscreen, and the whole adapter is redrawn so
                        // that row is shown again without an active player.
                        GSYVideoManager.releaseAllVideos();
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * newItems is the scratch batch handed to showNewsList, existingItems is the previous batch
     * used to drop repeats, and totalCount is the running number of items received, reset on
     * refresh.
     */
    List<NewsListNewBean> newItems = new ArrayList<>();
    List<NewsListNewBean> existingItems = new ArrayList<>();
    int totalCount=0;
    /**
     * Both callers pass newItems, so the appended items and the batch remembered in existingItems
     * are the same list. The running count is then handed to finishLoad.
     */
    private void showNewsList(List<NewsListNewBean> newsBeanList) {
        existingItems.clear();
        existingItems.addAll(newsBeanList);
        newsList.addAll(newItems);
        adapter.notifyDataSetChanged();
        Log.e("dataNum", totalCount + "");
        finishLoad(totalCount);
    }

    @Override
    public void initView() {
        // Arguments may be absent, in which case colId stays null and no request is ever sent.
        Bundle bundle = getArguments();
        if (bundle != null) {
            colId = bundle.getString("COL_ID");
            wantLoc = bundle.getBoolean("WANT_LOC");
        }
        super.initViews();
        initRecyclerView();
    }

    @Override
    public void loadData() {
        if (colId != null) {
            HashMap<String, Object> map = new HashMap<>();
            // Example: in load-more mode with 20 rows shown, loadnum is 20, so the server
            // continues after them.
            map.put("tpp", getPageSize());
            // 刷新时传0，加载更多时传已加载的条数
            if (isRefreshMode()) {
                map.put("loadnum", 0);
            } else {
                map.put("loadnum", adapter.getItemCount());
            }
            map.put("type", colId);
            getPresenter().getNewsList(map);
        }
    }

    /**
     * The parameter shadows the field newsList, so the field is reached only through
     * this.newsList.
     */
    @Override
    public void onNewsListLoaded(List<NewsListNewBean> newsList) {

        newItems.clear();
        if (!isRefreshMode()) {
            if (StringUtils.hasItems(newsList)) {
                totalCount+=newsList.size();
            } else {
                totalCount+=0;
            }
            // 过滤掉与上一批重复的新闻
            for (int i = 0; i < newsList.size();) {
                boolean canAdd = false;
                for (int j = 0; j < existingItems.size();) {
                    if (newsList.get(i).getId().equals(existingItems.get(j).getId())) {
                        canAdd = true;
                        break;
                    }
                    j++;
                }
                if (!canAdd) {
                    newItems.add(newsList.get(i));
                }
                i++;
            }
            // When every item is a repeat, the load-more indicator is closed and a refresh is
            // started instead of appending nothing.
            if (newItems.size() == 0){
                refreshLayout.finishLoadMore(0,true,false);
                onRefresh();
            }else {
                showNewsList(newItems);
            }

        } else {
            if (StringUtils.hasItems(newsList)) {
                totalCount=newsList.size();
            } else {
                totalCount=0;
            }
            // Refresh discards all shown rows; the new batch then becomes existingItems, so the
            // next load-more is checked against it.
            this.newsList.clear();
            newItems.addAll(newsList);
                showNewsList(newItems);
        }

    }


    @Override
    public void onRequestFailed(String message) {
    }

    @Override
    public NewsListPresenter initPresenter() {
        return new NewsListPresenter(this);
    }

    /**
     * Shows the server message and ends the refresh indicator, passing the number of rows
     * currently shown.
     */
    @Override
    public void onLoadFailed(String message) {
        showMessage(message);
        finishRefresh(adapter.getItemCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every player held by the shared manager, so no video keeps playing after the
        // fragment is gone.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        // Skipped once after a detail page was opened from the list; the flag is reset after
        // super.onResume.
        if (keepPlaying) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        if (!keepPlaying)
            keepPlaying = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // When the fragment becomes hidden, playback is released before the base class handles the
        // change.
        if (!isVisibleToUser)
            GSYVideoManager.releaseAllVideos();

        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onRequestSuccess() {
    }
}
