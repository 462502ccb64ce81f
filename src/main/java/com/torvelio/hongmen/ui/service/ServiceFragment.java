/*
 * Shows a service page: a header picture, a horizontal strip of service columns mirrored in two
 * RecyclerViews, and a mixed-layout news feed under a toolbar that fades in as the app bar
 * collapses. initView sizes the views, builds both adapters and ends with requestColumns. The
 * column list comes back through showColumns, which calls requestNews for the default column
 * "118", and each news page arrives in showNews. showNews either replaces the feed or appends a
 * page with entries from the previous batch dropped, keeping loadedCount, newsList and
 * displayedNews in step. Clicks on rows, banner slides and sublist entries all go through
 * handleClick, which routes by the link's form.
 */
package com.torvelio.hongmen.ui.service;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.appbar.AppBarLayout;
import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.common.CommonListActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import basefragment.BaseFragment;
import app.home.columns.NewsPresenter;
import app.home.columns.NewsView;
import app.common.UserSession;
import ui.decoration.GridSpacingItemDecoration;
import divider.DividerUtils;
import app.imageload.ImageLoader;
import newsadapter.NewsMultiAdapter;
import news.SublistAdapter;
import app.recycler.CommonViewHolder;
import util.StringUtils;
import util.DensityUtils;
import util.ScreenUtils;

@LayoutId(R.layout.frg_service)
public class ServiceFragment extends BaseFragment<NewsPresenter> implements NewsView {

    @BindView(R.id.frg_service_pic)
    ImageView mPic;
    @BindView(R.id.mPullEmptyLayout)
    RelativeLayout mPullEmptyLayout;
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    @BindView(R.id.labelRecyclerView)
    RecyclerView mLabelRecyclerView;
    @BindView(R.id.labelRecyclerViewScrolled)
    RecyclerView mLabelRecyclerViewScrolled;
    @BindView(R.id.app_bar)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Backing list of newsAdapter, created in initView before setupAdapters; row clicks index into
     * it by adapter position, so it must stay in step with what the adapter shows.
     */
    public List<NewsListNewBean> newsList;
    public BaseListAdapter<NewsListNewBean> newsAdapter;
    List<ColumnBean> columns;
    ColumnBean serviceColumn;
    ItemAdapter<ColumnBean> columnAdapter;
    /**
     * Entries accepted from the latest response; showNews clears and refills it on every call.
     */
    List<NewsListNewBean> pendingNews = new ArrayList<>();
    /**
     * Holds only the batch appended last, since appendNews replaces it each time; the next
     * load-more page is checked against it for repeated ids.
     */
    List<NewsListNewBean> displayedNews = new ArrayList<>();
    /**
     * Items received since the last refresh, counting repeats that were filtered out; it is what
     * finishLoad and finishRefresh receive.
     */
    int loadedCount = 0;

    @SuppressLint("ResourceType")
    @Override
    public void initView() {
        super.initViews();
        //设置图片
        int screenWidth = ScreenUtils.getScreenWidth();
        int padding = DensityUtils.dp2px(16.0F);
        // Picture spans the screen less 16dp per side with a 10:3 ratio, e.g. 1080px wide at 3x
        // density gives 1080 - 96 = 984 wide and 984 * 3 / 10 = 295 high.
        int width = screenWidth - DensityUtils.dp2px(16.0F) * 2;
        int height = width * 3 / 10;
        LinearLayout.LayoutParams picParams = new LinearLayout.LayoutParams(width, height);
        // Left, top and bottom margins are 16dp, right is 0.
        picParams.setMargins(padding, padding, 0, padding);
        mPic.setLayoutParams(picParams);
        // Five icons with four 20dp gaps share the picture width, e.g. (984 - 4 * 60) / 5 = 148px
        // square.
        int itemWidth = (width - DensityUtils.dp2px(20.0F) * 4) / 5;
        LinearLayout.LayoutParams subscriptionParams = new LinearLayout.LayoutParams(itemWidth, itemWidth);

        // Copied into a local so the offset listener below can use the picture height.
        int pic_height = height;
        columns = new ArrayList<>();
        // A name outside the five cases gets no icon set in this bind, so the view keeps whatever
        // image it already had.
        columnAdapter = new ItemAdapter<ColumnBean>(getContext(), columns, R.layout.item_service) {
            @Override
            public void bindItem(CommonViewHolder holder, ColumnBean item, int position) {
                holder.setTextById(R.id.item_service_name, item.getName());
                switch (item.getName()) {
                    case "服务点单":
                        holder.setImageResourceById(R.id.item_service_icon, R.drawable.selector_order);
                        break;
                    case "专家咨询":
                        holder.setImageResourceById(R.id.item_service_icon, R.drawable.selector_expert_consulation_icon);
                        break;
                    case "教材服务":
                        holder.setImageResourceById(R.id.item_service_icon, R.drawable.selector_teaching_material_icon);
                        break;
                    case "场地服务":
                        holder.setImageResourceById(R.id.item_service_icon, R.drawable.selector_vesus_service_icon);
                        break;
                    case "涉军维权":
                        holder.setImageResourceById(R.id.item_service_icon, R.drawable.selector_safeguard_rights_icon);
                        break;

                }
                // The icon's selected state follows the bean, which lets the icon drawable change
                // when a column is chosen.
                holder.getView(R.id.item_service_icon).setSelected(item.isSelected());
                holder.getView(R.id.item_service_icon).setLayoutParams(subscriptionParams);
            }
        };
        columnAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping an unselected column clears every other selection, selects it and loads
                // its feed; tapping the selected one deselects it and falls back to the default
                // column's feed.
                ColumnBean item = columns.get(position);
                if (!item.isSelected()) {
                    for (ColumnBean column : columns) {
                        column.setSelected(false);
                    }
                    item.setSelected(!item.isSelected());
                    requestNews(item.getId());
                } else {
                    item.setSelected(false);
                    requestNews(serviceColumn.getId());
                }
                // Both strips share this adapter, so one notify redraws the selection in both.
                columnAdapter.notifyDataSetChanged();
            }
        });
        //水平滚动
        mLabelRecyclerView.setAdapter(columnAdapter);
        mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        mLabelRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(19.0F), false));
        //水平滚动
        mLabelRecyclerViewScrolled.setAdapter(columnAdapter);
        mLabelRecyclerViewScrolled.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayout.HORIZONTAL, false));
        mLabelRecyclerViewScrolled.addItemDecoration(new GridSpacingItemDecoration(5, DensityUtils.dp2px(19.0F), false));
        // Default column whose id matches the "child" value sent in requestColumns; its feed is
        // shown whenever no column is selected.
        serviceColumn = new ColumnBean("118", "服务");
        // Must exist before setupAdapters hands it to NewsMultiAdapter. Later updates change it in
        // place with clear and addAll, then notify the adapter.
        newsList = new ArrayList<>();
        setupAdapters();
        //appbar layout 滑动监听
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                if (i == 0) {
                    //初始状态
                    toolbar.setVisibility(View.GONE);
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                } else if (i <= -pic_height) {
                    //不透明状态
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    //滚动状态
                    float alpha = Math.abs(i) / (float) pic_height * 255;
                    toolbar.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                    toolbar.setVisibility(View.VISIBLE);
                }
            }
        });
        // News is not requested here; the first feed request waits until the columns arrive in
        // showColumns.
        requestColumns();
    }

    private void requestColumns() {
        HashMap<String, String> map = new HashMap<>();
        // User id and token are sent only for a logged-in user; "child" is always the default
        // column id.
        if (UserSession.isLoggedIn()) {
            map.put("wid", UserSession.getUserId());
            map.put("token", UserSession.getToken());
        }
        map.put("child", "118");
        getPresenter().fetchColumns(map);
    }

    @Override
    public void loadData() {
        reloadNews();
    }

    /**
     * 获取当前url下的ID
     */
    public String parseId(String url) {
        int lastUnderScore = url.lastIndexOf("_");
        return url.substring(lastUnderScore + 1);
    }

    /**
     * 设置各种Adapter
     */
    public void setupAdapters() {
        // Size shared by the three-image rows: a third of the screen less 30dp, with height two
        // thirds of that after integer division, e.g. (1080 - 90) / 3 = 330 wide and 330 / 3 * 2 =
        // 220 high.
        int scrollviewPadding = DensityUtils.dp2px(30.0F);
        int screenWidth = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams commonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int width = (screenWidth - scrollviewPadding) / 3;
        commonParams.width = width;
        commonParams.height = width / 3 * 2;
        // The bind methods below fill each row type; each shares the LayoutParams computed above
        // and the fragment's click routing.
        newsAdapter = new NewsMultiAdapter<NewsListNewBean>(context, newsList, R.layout.item_news_single_slide, R.layout.item_news_headline, R.layout.item_news_sublist, R.layout.item_news_plain_text, R.layout.item_news_single_img, R.layout.item_news_big_pic, R.layout.item_news_multi_img, R.layout.item_news_single_video) {
            @Override
            public void bindSingleImage(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindCommonInfo(holder, item, position);
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindHeadline(CommonViewHolder holder, NewsListNewBean newsBean, int position) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_news_sublist);
                // A fresh title-only adapter is built on every bind; its clicks read the sublist
                // of the newsBean captured here.
                final BaseListAdapter<NewsListNewBean.SublistBean> sublistAdapter = new ItemAdapter<NewsListNewBean.SublistBean>(context, newsBean.getSublist(), R.layout.item_headline_label) {
                    @Override
                    public void bindItem(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                        holder.setTextById(R.id.item_news_title, item.getTitleY());
                    }
                };
                recyclerView.setAdapter(sublistAdapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));
                sublistAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        NewsListNewBean.SublistBean item = newsBean.getSublist().get(position);
                        onSublistClick(item);
                    }
                });
            }

            @Override
            public void bindCommonInfo(CommonViewHolder holder, NewsListNewBean item, int position) {
                // With an empty title, both the title and info text show the placeholder "其他".
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    holder.setTextById(R.id.item_news_title, item.getTitle())
                            .setTextById(R.id.item_news_info, item.getSpannableContent(context));
                } else {
                    holder.setTextById(R.id.item_news_title, "其他")
                            .setTextById(R.id.item_news_info, "其他");
                }
            }

            @Override
            public void bindBigPic(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindCommonInfo(holder, item, position);
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindSlideBanner(CommonViewHolder holder, NewsListNewBean newsBean, int position) {
                int width = screenWidth - DensityUtils.dp2px(16.0F) * 2;
                // 16:9 banner with integer division first, e.g. 984 / 16 = 61, times 9 = 549px
                // high.
                int height = width / 16 * 9;
                XBanner banner = (XBanner) holder.getView(R.id.xbanner);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                banner.setLayoutParams(params);
                banner.setBannerData(R.layout.layout_custom_view, newsBean.getSlidelist());
                // Indicator dots appear only when there is more than one slide.
                if (newsBean.getSlidelist().size()>1){
                    banner.setPointsIsVisible(true);
                } else {
                    banner.setPointsIsVisible(false);
                }
                //加载广告图片
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position1) {
                        ImageView imageView = view.findViewById(R.id.xbanner_img);
                        TextView textView = view.findViewById(R.id.xbanner_tv);
                        // Caption is read from newsBean by slide position, while the image comes
                        // from the model object XBanner passes in.
                        textView.setText(newsBean.getSlidelist().get(position1).getTitleX());
                        //设置Banner图片
                        ImageLoader.loadRounded(context, ((NewsListNewBean.SlidelistBean) model).getPicX(), 3.0F, imageView);
                    }
                });
                //设置点击事件
                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position1) {
                        NewsListNewBean.SlidelistBean item = newsBean.getSlidelist().get(position1);
                        onBannerClick(item);
                    }
                });
            }

            @Override
            public void bindThreeImages(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindCommonInfo(holder, item, position);
                ImageView imageView1 = (ImageView) holder.getView(R.id.item_news_img_one);
                ImageView imageView2 = (ImageView) holder.getView(R.id.item_news_img_two);
                ImageView imageView3 = (ImageView) holder.getView(R.id.item_news_img_three);
                imageView1.setLayoutParams(commonParams);
                imageView2.setLayoutParams(commonParams);
                imageView3.setLayoutParams(commonParams);
                ImageLoader.load(context, item.getImgFirst(), imageView1);
                ImageLoader.load(context, item.getImgSecond(), imageView2);
                ImageLoader.load(context, item.getImgThird(), imageView3);
            }

            @Override
            public void bindVideo(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindCommonInfo(holder, item, position);
                final CoverStandardVideoPlayer jzVideoPlayerStandard = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                jzVideoPlayerStandard.loadCoverImage(context, item.getPic());
                jzVideoPlayerStandard.setUpVideo(item.getVideo_url(), item.getTitle());
                // The player gets the row position along with its cover, video url and title.
                jzVideoPlayerStandard.setPlayPosition(position);
                jzVideoPlayerStandard.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jzVideoPlayerStandard.startWindowFullscreen(context, true, true);
                    }
                });
                jzVideoPlayerStandard.setLockLand(true);
            }

            @Override
            public void bindSublistNews(CommonViewHolder holder, final NewsListNewBean item, final int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle());
                // The "more" view shows only when the row has an H5 link.
                holder.getView(R.id.item_news_more).setVisibility(TextUtils.isEmpty(item.getH5url()) ? View.GONE : View.VISIBLE);
                RecyclerView sublistRecycler = (RecyclerView) holder.getView(R.id.item_news_sublist);
                SublistAdapter<NewsListNewBean.SublistBean> sublistAdapter = new SublistAdapter<NewsListNewBean.SublistBean>(ServiceFragment.this.getContext(), item.getSublist(), R.layout.item_news_plain_text, R.layout.item_news_single_img, R.layout.item_news_big_pic, R.layout.item_news_multi_img, R.layout.item_news_single_video) {
                    @Override
                    public void bindPlainItem(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                        bindItemInfo(holder, item, position);
                        holder.setImageDirect(context, item.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void bindThreeItems(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                        bindItemInfo(holder, item, position);
                        ImageView imageView1 = (ImageView) holder.getView(R.id.item_news_img_one);
                        ImageView imageView2 = (ImageView) holder.getView(R.id.item_news_img_two);
                        ImageView imageView3 = (ImageView) holder.getView(R.id.item_news_img_three);
                        imageView1.setLayoutParams(commonParams);
                        imageView2.setLayoutParams(commonParams);
                        imageView3.setLayoutParams(commonParams);
                        ImageLoader.load(context, item.getImgFirst(), imageView1);
                        ImageLoader.load(context, item.getImgSecond(), imageView2);
                        ImageLoader.load(context, item.getImgThird(), imageView3);
                    }

                    @Override
                    public void bindItemInfo(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                        if (StringUtils.isNotEmpty(item.getTitleY())) {
                            holder.setTextById(R.id.item_news_title, item.getTitleY())
                                    .setTextById(R.id.item_news_info, item.getSpannableContent(context));
                        } else {
                            holder.setTextById(R.id.item_news_title, "其他")
                                    .setTextById(R.id.item_news_info, "其他");
                        }
                    }

                    @Override
                    public void bindSingleItem(CommonViewHolder holder, NewsListNewBean.SublistBean item, int position) {
                        bindItemInfo(holder, item, position);
                        holder.setImageDirect(context, item.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void bindVideoItem(CommonViewHolder holder, final NewsListNewBean.SublistBean item, int position) {
                        bindItemInfo(holder, item, position);
                        final CoverStandardVideoPlayer videoPlayer = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                        videoPlayer.loadCoverImage(context, item.getPicY());
                        videoPlayer.setUpVideo(item.getVideo_urlY(), item.getTitleY());
                        videoPlayer.setPlayPosition(position);
                        videoPlayer.setStartClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoPlayer.startPlay();
                                HashMap<String, String> map = new HashMap<>();
                                map.put("id", item.getIdY());
                                if (StringUtils.isNotEmpty(UserSession.getUserId()))
                                    map.put("wid", UserSession.getUserId());
                                if (StringUtils.isNotEmpty(UserSession.getToken()))
                                    map.put("token", UserSession.getToken());
                            }
                        });
                        videoPlayer.setFullscreenClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoPlayer.startWindowFullscreen(context, true, true);
                            }
                        });
                        videoPlayer.setLockLand(true);
                    }
                };
                sublistRecycler.setLayoutManager(new LinearLayoutManager(ServiceFragment.this.getContext()));
                sublistRecycler.setAdapter(sublistAdapter);
                sublistRecycler.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
                sublistAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position1) {
                        // The outer row is found through newsList by the position captured at bind
                        // time, then the inner entry by the clicked position.
                        NewsListNewBean.SublistBean item = ServiceFragment.this.newsList.get(position).getSublist().get(position1);
                        onSublistClick(item);
                    }
                });
            }
        };
        LinearLayoutManager manager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(manager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(newsAdapter);
        //添加item点击事件
        newsAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Position maps straight into newsList, the list the adapter was built on.
                NewsListNewBean item = newsList.get(position);
                onNewsClick(item);
            }
        });
    }

    @Override
    public void showNews(List<NewsListNewBean> data) {
        pendingNews.clear();
        // Refresh replaces the feed: loadedCount restarts from this page's size and newsList is
        // emptied before the page is appended.
        if (isRefreshMode()) {
            if (StringUtils.isListNotEmpty(data)) {
                loadedCount = data.size();
            } else {
                loadedCount = 0;
            }
            this.newsList.clear();
            pendingNews.addAll(data);
            appendNews(pendingNews);
        } else {
            // Load more: loadedCount grows by the full page size before any repeats are removed.
            if (StringUtils.isListNotEmpty(data)) {
                loadedCount += data.size();
            } else {
                loadedCount += 0;
            }
            // Keeps only ids absent from the last appended batch, e.g. last batch ids {1, 2, 3}
            // and new page {3, 4} give pendingNews {4}.
            for (int i = 0; i < data.size(); i++) {
                boolean isolded = false;
                for (int y = 0; y < displayedNews.size(); y++) {
                    if (data.get(i).getId().equals(displayedNews.get(y).getId())) {
                        isolded = true;
                        break;
                    }
                }
                if (!isolded) {
                    pendingNews.add(data.get(i));
                }
            }
            // A page made only of repeats adds no rows; load more is finished with 0 and onRefresh
            // is called instead.
            if (pendingNews.size() == 0) {
                this.refreshLayout.finishLoadMore(0, true, false);
                onRefresh();
            } else {
                appendNews(pendingNews);
            }
        }
        // Runs after both paths so the empty layout matches the adapter's row count.
        updateNewsEmptyView();
    }

    private void appendNews(List<NewsListNewBean> data) {
        // Both callers pass pendingNews, so displayedNews becomes the batch just added and
        // newsList gains the same entries.
        displayedNews.clear();
        displayedNews.addAll(data);
        this.newsList.addAll(pendingNews);
        this.newsAdapter.notifyDataSetChanged();
        Log.e("dataNum", loadedCount + "");
        finishLoad(loadedCount);
    }

    private void updateNewsEmptyView() {
        // The empty layout and the list are shown one at a time, picked by the adapter's row
        // count.
        if (this.newsAdapter.getItemCount() > 0) {
            this.mPullEmptyLayout.setVisibility(View.GONE);
            this.mPullRefreshView.setVisibility(View.VISIBLE);
            return;
        }
        this.mPullEmptyLayout.setVisibility(View.VISIBLE);
        this.mPullRefreshView.setVisibility(View.GONE);
    }

    @Override
    public void showColumns(List<ColumnBean> columns) {
        // Appends without clearing, so a repeated call duplicates the columns.
        this.columns.addAll(columns);
        this.columnAdapter.notifyDataSetChanged();
        // First feed request for the default column, made only once columns are in.
        requestNews(this.serviceColumn.getId());
    }

    @Override
    public NewsPresenter initPresenter() {
        return new NewsPresenter(this);
    }

    @Override
    public void showError(String errorMsg) {
        showMessage(errorMsg);
        // The current loadedCount is passed on so the refresh can end after a failure.
        finishRefresh(loadedCount);
    }

    /**
     * 处理item点击事件
     */
    public void handleClick(String url, String id, String newstitle, String style, String tag) {
        //没有链接，走新闻流程
        if (TextUtils.isEmpty(url)) {
            // With no link, a detail page opens unless the style is "sublist", which opens
            // nothing.
            if (!style.equals("sublist")) {
                openNewsDetail(id, style, true);
            }
        } else if (url.contains("ncnews://channel_")) {// 走栏目流程
            // Checks run in order with contains, so a channel link wins over article and web
            // checks; the id is the text after the last underscore.
            startActivityWithBundle(CommonListActivity.class, CommonListActivity.createArguments(parseId(url), newstitle, tag));
        } else if (url.contains("ncnews://article_")) { //走新闻流程
            openNewsDetail(parseId(url), style, true);
        } else if (url.contains("http://") || url.contains("https://")) {  //走网页流程
            // A "{unionid}" placeholder is filled with the user id, and a logged-out user goes to
            // the login screen instead of the page.
            if (url.contains("{unionid}")) {
                if (UserSession.isLoggedIn()) {
                    openWebNews(url.replace("{unionid}", UserSession.getUserId()), newstitle);
                } else {
                    startActivity(LoginActivity.class);
                }
            } else {
                openWebNews(url, newstitle);
            }
        } else if (url.contains("#")) {
            // other links are not opened
        }
    }

    /**
     * 初始化加载或者下拉刷新
     */
    public void reloadNews() {
        requestNews(serviceColumn.getId());
    }

    /**
     * 获取新闻列表
     */
    public void requestNews(String type) {
        // "tpp" is fixed at 20; "loadnum" is 0 on refresh and otherwise the number of rows already
        // shown; "type" is the column id.
        HashMap map = new HashMap<>();
        map.put("tpp", 20);
        if (isRefreshMode()) {
            map.put("loadnum", 0);
        } else {
            map.put("loadnum", newsAdapter.getItemCount());
        }
        map.put("type", type);
        getPresenter().fetchNews(map);
    }

    /**
     * Banner点击事件
     */
    public void onBannerClick(NewsListNewBean.SlidelistBean bannerItem) {
        String url = bannerItem.getUrlX();
        String id = bannerItem.getIdX();
        String style = bannerItem.getStyleX();
        String title = bannerItem.getTitleX();
        // Banner slides and sublist entries pass an empty tag; only news rows supply one.
        handleClick(url, id, title, style, "");
    }

    /**
     * sublist的item点击
     */
    public void onSublistClick(NewsListNewBean.SublistBean item) {
        String url = item.getUrlY();
        String id = item.getIdY();
        String style = item.getStyleY();
        String title = item.getTitleY();
        handleClick(url, id, title, style, "");
    }

    /**
     * news点击事件
     */
    public void onNewsClick(NewsListNewBean item) {
        String url = item.getH5url();
        String id = item.getId();
        String style = item.getStyle();
        String title = item.getTitle();
        String tag = item.getTag();
        handleClick(url, id, title, style, tag);
    }

    public void openWebNews(String url, String title) {
        Bundle bundle = new Bundle();
        // The web page reads its url under "share_url" and its title under "title".
        bundle.putString("share_url", url);
        bundle.putString("title", title);
        startActivityWithBundle(WebNewsDetailActivity.class, bundle);
    }

    public void openNewsDetail(String newsId, String style, boolean isShowCommentActivity) {
        startActivityWithBundle(NewsDetailActivity.class, NewsDetailActivity.buildArguments(newsId, style, isShowCommentActivity));
    }
}
