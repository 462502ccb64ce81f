/*
 * Shows a screen with a header picture, a horizontal row of label shortcuts and a mixed-layout
 * news list, all tied to the fixed column id "92". initView sizes the header, builds the label
 * adapter and the news adapter, and then requests the columns. loadData requests one page of news.
 * The NewsView callbacks do the rest: showColumns fills the label row from the first column's
 * tags, and showNews replaces or appends news, drops repeats, sets the header picture and toggles
 * the empty view. Every click on a banner, a sublist row, a list item or the header ends in
 * handleNewsLink, which picks the target screen from the item's link.
 */
package com.torvelio.hongmen.ui.preach;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.common.UserSession;
import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import basefragment.BaseFragment;
import app.home.columns.NewsPresenter;
import app.home.columns.NewsView;
import ui.decoration.GridSpacingItemDecoration;
import divider.DividerUtils;
import util.StringUtils;
import app.imageload.ImageLoader;
import newsadapter.NewsMultiAdapter;
import news.SublistAdapter;
import util.DensityUtils;
import util.ScreenUtils;
import app.recycler.CommonViewHolder;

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
import java.util.Map;

@LayoutId(R.layout.frg_preach)
public class PreachFragment extends BaseFragment<NewsPresenter> implements NewsView {
    @BindView(R.id.labelRecyclerView)
    RecyclerView mLabelRecyclerView;
    @BindView(R.id.frg_service_pic)
    ImageView mPic;
    @BindView(R.id.mPullEmptyLayout)
    RelativeLayout mPullEmptyLayout;
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    ItemAdapter<String> labelAdapter;
    /**
     * Backing list handed to labelAdapter at construction, so appending to it and notifying the
     * adapter is how the label row gets its items.
     */
    List<String> labelTitles;
    /**
     * Backing list shared with newsAdapter; showNews clears or appends to it and then relies on
     * notifyDataSetChanged, so it must not be replaced by a new list object.
     */
    public List<NewsListNewBean> newsList;
    public BaseListAdapter<NewsListNewBean> newsAdapter;
    /**
     * Holds the batch that is being applied. showNews clears it on every call, so it never carries
     * items from an earlier response.
     */
    List<NewsListNewBean> pendingNews = new ArrayList<>();
    /**
     * Copy of the most recently rendered batch only; load-more de-duplication compares new items
     * against this list, not against all of newsList.
     */
    List<NewsListNewBean> loadedNews = new ArrayList<>();
    /**
     * Running item count passed to finishLoad: reset to the batch size on refresh, increased by
     * the batch size on load-more, before de-duplication.
     */
    int totalCount = 0;

    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        super.initViews();

        // Header picture spans the screen width at a 3:2 ratio; for example, a 1080-pixel-wide
        // screen gives 1080 * 2 / 3 = 720 pixels of height.
        int imgWidth = ScreenUtils.getScreenWidth();
        int imgHeight = imgWidth * 2 / 3;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imgWidth, imgHeight);
        mPic.setLayoutParams(params);

        int margin = DensityUtils.dpToPx(16f);
        int interval = DensityUtils.dpToPx(24f);
        // Width of one of four icons: the screen minus two side margins and three gaps, split four
        // ways, then shrunk by two 8dp paddings. If dpToPx gives 48, 72 and 24 for 16, 24 and 8 on
        // a 1080 screen, that is (1080 - 96 - 216) / 4 = 192, then 192 - 48 = 144.
        int itemWidth = (imgWidth - margin * 2 - interval * 3) / 4;
        itemWidth = itemWidth - DensityUtils.dpToPx(8f) * 2;
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(itemWidth, itemWidth);

        labelTitles = new ArrayList<>();
        labelAdapter = new ItemAdapter<String>(getContext(), labelTitles, R.layout.item_preach) {
            @Override
            public void bindItem(CommonViewHolder holder, String s, int position) {
                holder.setTextById(R.id.item_preach_name, s);
                // Zero means the title matched none of the four known labels, so the icon view
                // keeps whatever image it already had.
                int imgRes = 0;
                switch (s) {
                    case "宣讲动态":
                        imgRes = R.mipmap.icon_preach_dynamics;
                        break;
                    case "宣讲学习":
                        imgRes = R.mipmap.icon_preach_study;
                        break;
                    case "宣讲活动":
                        imgRes = R.mipmap.icon_preach_activity;
                        break;
                    case "宣讲场馆":
                        imgRes = R.mipmap.icon_preach_venue;
                        break;
                }
                if (imgRes != 0) {
                    holder.setImageResourceById(R.id.item_preach_icon, imgRes);
                }

                // The square params2 is applied on every bind, so each icon is itemWidth by
                // itemWidth whatever size the layout declares.
                ImageView imageView = (ImageView) holder.getView(R.id.item_preach_icon);
                imageView.setLayoutParams(params2);
            }
        };
        labelAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the common list for column "92", passing the clicked label title as both
                // the title argument and the tag argument.
                Bundle bundle = CommonListActivity.createArguments("92", labelTitles.get(position), labelTitles.get(position));
                startActivityWithBundle(CommonListActivity.class, bundle);
            }
        });
        mLabelRecyclerView.setAdapter(labelAdapter);
        mLabelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Spacing decoration configured for four columns with 24dp gaps, attached to a horizontal
        // linear layout rather than a grid.
        GridSpacingItemDecoration ite = new GridSpacingItemDecoration(4, DensityUtils.dpToPx(24f), false);
        mLabelRecyclerView.addItemDecoration(ite);


        // Must exist before initNewsAdapter, because the adapter is constructed around this list
        // object.
        newsList = new ArrayList<>();
        initNewsAdapter();

        // Called last, after labelAdapter and labelTitles exist, because showColumns appends to
        // them and notifies the adapter.
        requestColumns();
    }


    @Override
    public void loadData() {
        // 请求新闻列表
        Map<String, Object> params = new HashMap<>();
        // Page size of 20. The offset is 0 on refresh; otherwise it is the number of rows already
        // shown, so a second page after 20 rows starts at 20.
        params.put("tpp", 20);
        if (isRefreshMode()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", newsAdapter.getItemCount());
        }
        params.put("type", "92");
        ((NewsPresenter) getPresenter()).fetchNews(params);
    }

    public String extractTrailingId(String input) {
        int lastUnderscore = input.lastIndexOf("_");
        // "_" 后面截取一下形成新的字符串
        String result = input.substring(lastUnderscore + 1);
        return result;
    }

    public void initNewsAdapter() {
        int margin = DensityUtils.dpToPx(30f);
        int screenWidth = ScreenUtils.getScreenWidth();
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each of the three thumbnails gets a third of the screen minus a 30dp margin, with height
        // computed as width / 3 * 2 in integer steps. For example, (1080 - 90) / 3 = 330 wide and
        // 330 / 3 * 2 = 220 high.
        linearParams.width = (screenWidth - margin) / 3;//有三个小图
        linearParams.height = linearParams.width / 3 * 2;
        // One adapter with eight row layouts; NewsMultiAdapter chooses a layout per item and calls
        // the matching bind method below.
        newsAdapter = new NewsMultiAdapter<NewsListNewBean>(context, newsList, R.layout.item_news_single_slide, R.layout.item_news_headline,
                R.layout.item_news_sublist, R.layout.item_news_plain_text, R.layout.item_news_single_img,
                R.layout.item_news_big_pic, R.layout.item_news_multi_img,R.layout.item_news_single_video) {

            @Override
            public void bindHeadlineSublist(CommonViewHolder holder, final NewsListNewBean news, int position) {
                // A new adapter is built on every bind, so a recycled row always shows the sublist
                // of the item currently bound.
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_news_sublist);
                BaseListAdapter<NewsListNewBean.SublistBean> adapter = new ItemAdapter<NewsListNewBean.SublistBean>(context, news.getSublist(), R.layout.item_headline_label) {
                    @Override
                    public void bindItem(CommonViewHolder holder, NewsListNewBean.SublistBean data, int position) {
                        holder.setTextById(R.id.item_news_title, data.getTitleY());
                    }
                };
                recyclerView.setAdapter(adapter);
                recyclerView.setLayoutManager(new LinearLayoutManager(context));

                adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        // Looks the clicked row up in the same news item the sublist adapter was
                        // built from.
                        NewsListNewBean.SublistBean sublistBean = news.getSublist().get(position);
                        onSublistClick(sublistBean);
                    }
                });
            }

            /**
             * 渲染单图新闻
             */
            @Override
            public void bindSingleImage(CommonViewHolder holder, NewsListNewBean news, int position) {
                bindCommonFields(holder, news, position);
                holder.setImageDirect(context, news.getPic(), R.id.item_news_img);
            }

            /**
             * 公共字段
             */
            @Override
            public void bindCommonFields(CommonViewHolder holder, NewsListNewBean news, int position) {
                // 标题
                if (StringUtils.hasText(news.getTitle())) {
                    // With a title, the info line shows the item's spannable content; without one,
                    // both lines fall back to the same placeholder text.
                    holder.setTextById(R.id.item_news_title, news.getTitle())
                            .setTextById(R.id.item_news_info, news.getSpannableContent(context));
                } else {
                    holder.setTextById(R.id.item_news_title, "其他")
                            .setTextById(R.id.item_news_info, "其他");
                }

            }

            /**
             * 渲染大图新闻
             */
            @Override
            public void bindBigPic(CommonViewHolder holder, NewsListNewBean news, int position) {
                bindCommonFields(holder, news, position);
                holder.setImageDirect(context, news.getPic(), R.id.item_news_img);
            }

            /**
             * 渲染轮播图
             */
            @Override
            public void bindSlide(CommonViewHolder holder, final NewsListNewBean news, int position) {
                // Banner spans the screen minus 16dp on each side at 16:9, computed as width / 16
                // * 9. For example, 984 / 16 = 61, and 61 * 9 = 549, so integer division trims the
                // height slightly.
                int bannerWidth = screenWidth - DensityUtils.dpToPx(16f) * 2;
                int bannerHeight = bannerWidth / 16 * 9;
                XBanner banner = (XBanner) holder.getView(R.id.xbanner);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(bannerWidth, bannerHeight);
                banner.setLayoutParams(params);
                banner.setBannerData(R.layout.layout_custom_view, news.getSlidelist());
                //设置如果只有一张不显示点
                banner.setPointsIsVisible(news.getSlidelist().size() > 1);
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.xbanner_img);
                        TextView textView = (TextView) view.findViewById(R.id.xbanner_tv);
                        // The caption is read from the captured news item by position, while the
                        // image comes from the model XBanner passes in; both index the same slide
                        // list.
                        textView.setText(news.getSlidelist().get(position).getTitleX());
                        ImageLoader.loadRounded(context, ((NewsListNewBean.SlidelistBean) model).getPicX(), 3f, imageView);
                    }
                });

                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        NewsListNewBean.SlidelistBean slidelistBean = news.getSlidelist().get(position);
                        onBannerClick(slidelistBean);
                    }
                });
            }

            /**
             * 渲染多图新闻
             */
            @Override
            public void bindMultiImage(CommonViewHolder holder, NewsListNewBean news, int position) {
                bindCommonFields(holder, news, position);
                ImageView imageView1 = (ImageView) holder.getView(R.id.item_news_img_one);
                ImageView imageView2 = (ImageView) holder.getView(R.id.item_news_img_two);
                ImageView imageView3 = (ImageView) holder.getView(R.id.item_news_img_three);
                // All three image views share the single linearParams object built once in
                // initNewsAdapter.
                imageView1.setLayoutParams(linearParams);
                imageView2.setLayoutParams(linearParams);
                imageView3.setLayoutParams(linearParams);
                ImageLoader.load(context, news.getImgFirst(), imageView1);
                ImageLoader.load(context, news.getImgSecond(), imageView2);
                ImageLoader.load(context, news.getImgThird(), imageView3);
            }

            @Override
            public void bindSingleVideo(CommonViewHolder holder, NewsListNewBean news, int position) {
                bindCommonFields(holder, news, position);

                CoverStandardVideoPlayer videoPlayer = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                videoPlayer.loadCoverImage(context, news.getPic());
                videoPlayer.setUpVideo(news.getVideo_url(), news.getTitle());
                // Gives the player its adapter position; set on every bind because recycled rows
                // change position.
                videoPlayer.setPlayPosition(position);
                videoPlayer.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoPlayer.startWindowFullscreen(context, true, true);
                    }
                });
                videoPlayer.setLockLand(true);
            }

            /**
             * 渲染普通新闻（带内嵌）
             */
            @Override
            public void bindPlainTextWithSublist(final CommonViewHolder holder, final NewsListNewBean news, final int position) {
                // 标题
                holder.setTextById(R.id.item_news_title, news.getTitle());
                // The "more" view appears only when the item carries an H5 link.
                View moreView = holder.getView(R.id.item_news_more);
                moreView.setVisibility(TextUtils.isEmpty(news.getH5url())?View.GONE:View.VISIBLE);
                // 内嵌新闻列表
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.item_news_sublist);
                // A fresh sublist adapter per bind, built with five row layouts that map to the
                // bindSublist methods below.
                BaseListAdapter<NewsListNewBean.SublistBean> newsSublistAdapter
                        = new SublistAdapter<NewsListNewBean.SublistBean>(PreachFragment.this.getContext(), news.getSublist(),
                        R.layout.item_news_plain_text, R.layout.item_news_single_img,
                        R.layout.item_news_big_pic, R.layout.item_news_multi_img, R.layout.item_news_single_video) {

                    @Override
                    public void bindSublistBigPic(CommonViewHolder holder, NewsListNewBean.SublistBean sublistBean, int position) {
                        bindSublistCommon(holder, sublistBean, position);
                        holder.setImageDirect(context, sublistBean.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void bindSublistCommon(CommonViewHolder holder, NewsListNewBean.SublistBean sublistBean, int position) {
                        // Same title/placeholder rule as bindCommonFields, but using the sublist
                        // bean's Y-suffixed getters.
                        if (StringUtils.hasText(sublistBean.getTitleY())) {
                            holder.setTextById(R.id.item_news_title, sublistBean.getTitleY())
                                    .setTextById(R.id.item_news_info, sublistBean.getSpannableContent(context));
                        } else {
                            holder.setTextById(R.id.item_news_title, "其他")
                                    .setTextById(R.id.item_news_info, "其他");
                        }
                    }

                    @Override
                    public void bindSublistMultiImage(CommonViewHolder holder, NewsListNewBean.SublistBean sublistBean, int position) {
                        bindSublistCommon(holder, sublistBean, position);
                        ImageView imageView1 = (ImageView) holder.getView(R.id.item_news_img_one);
                        ImageView imageView2 = (ImageView) holder.getView(R.id.item_news_img_two);
                        ImageView imageView3 = (ImageView) holder.getView(R.id.item_news_img_three);
                        imageView1.setLayoutParams(linearParams);
                        imageView2.setLayoutParams(linearParams);
                        imageView3.setLayoutParams(linearParams);
                        ImageLoader.load(context, sublistBean.getImgFirst(), imageView1);
                        ImageLoader.load(context, sublistBean.getImgSecond(), imageView2);
                        ImageLoader.load(context, sublistBean.getImgThird(), imageView3);
                    }

                    @Override
                    public void bindSublistSingleImage(CommonViewHolder holder, NewsListNewBean.SublistBean sublistBean, int position) {
                        bindSublistCommon(holder, sublistBean, position);
                        holder.setImageDirect(context, sublistBean.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void bindSublistVideo(CommonViewHolder holder, NewsListNewBean.SublistBean b, int position) {
                        bindSublistCommon(holder, b, position);
                        // Same player setup as bindSingleVideo, driven by the sublist bean, plus a
                        // start-click handler that begins playback.
                        CoverStandardVideoPlayer videoplayer = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                        videoplayer.loadCoverImage(context, b.getPicY());
                        videoplayer.setUpVideo(b.getVideo_urlY(), b.getTitleY());
                        videoplayer.setPlayPosition(position);
                        videoplayer.setStartClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoplayer.startPlay();

                                Map<String, String> params = new HashMap<String, String>();
                                params.put("id", b.getIdY());
                                if (StringUtils.hasText(UserSession.getUserId())) {
                                    params.put("wid", UserSession.getUserId());
                                }
                                if (StringUtils.hasText(UserSession.getToken())) {
                                    params.put("token", UserSession.getToken());
                                }
                            }
                        });

                        videoplayer.setFullscreenClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                videoplayer.startWindowFullscreen(context, true, true);
                            }
                        });
                        videoplayer.setLockLand(true);

                    }
                };

                recyclerView.setLayoutManager(new LinearLayoutManager(PreachFragment.this.getContext()));
                recyclerView.setAdapter(newsSublistAdapter);
                // A recycled row keeps the decorations of its nested RecyclerView, so adding one
                // only when none exist stops dividers from stacking on each rebind.
                if (recyclerView.getItemDecorationCount() == 0) {
                    RecyclerView.ItemDecoration itemDecoration = DividerUtils.createDivider(R.color.line_color_blur);
                    recyclerView.addItemDecoration(itemDecoration);
                }

                newsSublistAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int subPosition) {
                        // Resolves the parent through newsList and the captured outer position,
                        // then takes the clicked entry of that item's sublist.
                        NewsListNewBean.SublistBean newsBean = newsList.get(position).getSublist().get(subPosition);
                        onSublistClick(newsBean);
                    }
                });
            }
        };
        // 关联
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // The main list's divider is added once here, since initNewsAdapter runs once from
        // initView.
        mPullRefreshView.setLayoutManager(layoutManager);
        RecyclerView.ItemDecoration itemDecoration = DividerUtils.createDivider(R.color.line_color_blur);
        mPullRefreshView.addItemDecoration(itemDecoration);
        mPullRefreshView.setAdapter(newsAdapter);

        // 事件监听
        newsAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NewsListNewBean bean = newsList.get(position);
                onNewsClick(bean);
            }

        });

    }

    /**
     * Refresh mode replaces the list and resets totalCount. Load-more appends only items whose id
     * is not in the last rendered batch, compared with equals on getId.
     */
    @Override
    public void showNews(List<NewsListNewBean> data) {
        pendingNews.clear();
        // In refresh mode the whole response becomes the batch, with no de-duplication against
        // earlier data.
        if (isRefreshMode()) {
            if (StringUtils.hasItems(data)) {
                totalCount = data.size();
            } else {
                totalCount = 0;
            }

            newsList.clear();
            pendingNews.addAll(data);
            renderNewsList(pendingNews);
        } else {
            // The count grows by the raw response size before duplicates are removed, so it can
            // exceed the rows actually added.
            if (StringUtils.hasItems(data)) {
                totalCount += data.size();
            } else {
                totalCount += 0;
            }
            //去重
            for (int i = 0; i < data.size(); i++) {
                // Linear scan of loadedNews per incoming item, so the cost grows with batch size
                // times previous batch size.
                boolean isExist = false;
                for (int j = 0; j < loadedNews.size(); j++) {
                    if (data.get(i).getId().equals(loadedNews.get(j).getId())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    pendingNews.add(data.get(i));
                }
            }
            // When every incoming item was a repeat, load-more is finished and onRefresh is called
            // instead of rendering.
            if (pendingNews.size() == 0) {
                refreshLayout.finishLoadMore(0, true, false);
                onRefresh();
            } else {
                renderNewsList(pendingNews);
            }
        }

        // Runs after both branches, so the empty view matches the adapter's count after this
        // response.
        updateNewsEmptyView();
    }

    /**
     * 渲染新闻列表
     */
    private void renderNewsList(List<NewsListNewBean> data) {
        // loadedNews becomes this batch, which the next load-more de-duplicates against.
        loadedNews.clear();
        loadedNews.addAll(data);
        // Appends pendingNews to newsList; both callers pass pendingNews as data, so these are the
        // same items.
        newsList.addAll(pendingNews);
        newsAdapter.notifyDataSetChanged();

        Log.e("dataNum", "" + totalCount);
        // Finishes the loading state with totalCount before the early return, so an empty batch
        // still ends loading.
        finishLoad(totalCount);
        if (pendingNews == null || pendingNews.size() == 0) {
            return;
        }

        // 首条新闻作为头图
        NewsListNewBean neww = data.get(0);
        // Uses the first item of the batch, not of the whole list, so every non-empty load-more
        // also replaces the header picture and its click target.
        ImageLoader.loadWithPlaceholder(context, neww.getPic(), mPic, R.mipmap.defult_new_img);
        mPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewsClick(neww);
            }
        });

    }

    /**
     * 有数据时显示列表，否则显示空布局
     */
    private void updateNewsEmptyView() {
        // Decides on the adapter's item count rather than on newsList directly.
        if (newsAdapter.getItemCount()>0) {
            mPullEmptyLayout.setVisibility(View.GONE);
            mPullRefreshView.setVisibility(View.VISIBLE);
        } else {
            mPullEmptyLayout.setVisibility(View.VISIBLE);
            mPullRefreshView.setVisibility(View.GONE);
        }
    }


    @Override
    public NewsPresenter initPresenter() {
        return new NewsPresenter(this);
    }

    public void handleNewsLink(String h5url, String id, String title, String style, String TAG) {
        if (TextUtils.isEmpty(h5url)) {
            if (!style.equals("sublist")) {
                openNewsDetail(id, style, true);
            }
        } else if (h5url.contains("ncnews://channel_")) {
            //跳转频道
            String url = extractTrailingId(h5url);
            Bundle bundle = CommonListActivity.createArguments(url, title, TAG);
            startActivityWithBundle(CommonListActivity.class, bundle);
        } else if (h5url.contains("ncnews://article_")) {
            //跳转文章
            String url = extractTrailingId(h5url);
            // The trailing id of the article link replaces the item's own id.
            openNewsDetail(url, style, true);
        } else if (h5url.contains("http://") || h5url.contains("https://")) {
            // A {unionid} placeholder needs a signed-in user. Without one, the login screen opens
            // and nothing else happens; otherwise every placeholder is replaced with the user id.
            if (h5url.contains("{unionid}")) {
                if (!UserSession.isLoggedIn()) {
                    startActivity(LoginActivity.class);
                    return;
                }
                h5url = h5url.replace("{unionid}", UserSession.getUserId());
            }
            openWebDetail(h5url, title);
        } else if (h5url.contains("#")) {
        }

    }

    /**
     * Requests columns for id "92", adding wid and token only when a user is signed in.
     */
    public void requestColumns() {
        Map<String, String> params = new HashMap<>();
        if (UserSession.isLoggedIn()) {
            params.put("wid", UserSession.getUserId());
            params.put("token", UserSession.getToken());
        }
        params.put("id", "92");
        ((NewsPresenter) getPresenter()).fetchColumns(params);
    }

    /**
     * The banner, sublist and list click handlers each map their bean's getters onto
     * handleNewsLink. Only onNewsClick passes a tag; the others pass an empty string.
     */
    public void onBannerClick(NewsListNewBean.SlidelistBean slidelistBean) {
        String url = slidelistBean.getUrlX();
        String id = slidelistBean.getIdX();
        String style = slidelistBean.getStyleX();
        handleNewsLink(url, id, slidelistBean.getTitleX(), style, "");
    }

    public void onSublistClick(NewsListNewBean.SublistBean newsBean) {
        String url = newsBean.getUrlY();
        String id = newsBean.getIdY();
        String style = newsBean.getStyleY();
        handleNewsLink(url, id, newsBean.getTitleY(), style, "");
    }

    public void onNewsClick(NewsListNewBean newsListNewBean) {
        String url = newsListNewBean.getH5url();
        String id = newsListNewBean.getId();
        String style = newsListNewBean.getStyle();
        handleNewsLink(url, id, newsListNewBean.getTitle(), style, newsListNewBean.getTag());
    }

    /**
     * Hands the URL to the web detail screen under the keys "share_url" and "title".
     */
    public void openWebDetail(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("share_url", url);
        bundle.putString("title", title);

        startActivityWithBundle(WebNewsDetailActivity.class, bundle);
    }

    /**
     * Builds the detail screen's arguments through NewsDetailActivity.buildArguments.
     */
    public void openNewsDetail(String id, String style, boolean isShowStyle) {
        startActivityWithBundle(NewsDetailActivity.class, NewsDetailActivity.buildArguments(id, style, isShowStyle));
    }

    @Override
    public void showMessage4(String msg) {

    }

    @Override
    public void showColumns(List<ColumnBean> data) {
        // A null or empty response leaves the label row unchanged.
        if (data == null || data.size() == 0) {
            return;
        }
        // Only the first column's tags are used, and they are appended without clearing, so a
        // repeated call adds the same labels again.
        List<String> tags = data.get(0).getTags();
        labelTitles.addAll(tags);
        labelAdapter.notifyDataSetChanged();
    }
}
