/*
 * Builds the news list for a channel by supplying a multi-type adapter whose bind methods fill
 * each row kind (slide banner, headline ticker, sublist block, text, single image, big picture,
 * three images, video) from NewsListNewBean data, then attaches it to the inherited recyclerView.
 * Headline rows auto-scroll through their labels: every label bind starts a chain of delayed
 * Handler messages that step the row's RecyclerView to the next label every autoScrollDelay
 * milliseconds, wrapping to the first. The refreshHandler field is the state shared between these
 * binds and onDestroy, which stops the chain.
 */
package app.newslist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import newsadapter.NewsMultiAdapter;
import news.SublistAdapter;
import app.common.UserSession;
import divider.DividerUtils;
import app.imageload.ImageLoader;
import app.recycler.CommonViewHolder;
import util.StringUtils;
import util.DensityUtils;
import util.ScreenUtils;

import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.stx.xhb.xbanner.XBanner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListFragment2 extends NewsListFragment {

    /**
     * Shortcut for a normal-picture channel: isBigPic is passed as false.
     */
    public static NewsListFragment2 newInstance(String channelId, String title) {
        return newInstance(channelId, title, false);
    }

    /**
     * Delegates with an empty style string, so every factory path ends in newInstanceWithStyle.
     */
    public static NewsListFragment2 newInstance(String channelId, String title, boolean isBigPic) {
        return newInstanceWithStyle(channelId, title, isBigPic, "");
    }

    /**
     * Stores the four values under fixed keys in the argument bundle, which Android keeps when it
     * recreates the fragment, instead of in constructor fields that would be lost.
     */
    public static NewsListFragment2 newInstanceWithStyle(String channelId, String title, boolean isBigPic, String style) {
        Bundle args = new Bundle();
        NewsListFragment2 fragment = new NewsListFragment2();
        args.putString("TYPE_ID", channelId);
        args.putString("TAG", title);
        args.putBoolean("SHOW_LONG", isBigPic);
        args.putString("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Holds the handler from the most recent headline label bind. Each bind stops the steps of
     * the one before and replaces it, so onDestroy needs only the instance held here.
     */
    private Handler refreshHandler;
    /**
     * Delay in milliseconds between headline steps. It is read each time a message is sent, so a
     * change takes effect from the next step.
     */
    private long autoScrollDelay = 3000;

    @Override
    public int getLayoutId() {
        return R.layout.frg_common_list;
    }

    @Override
    public void showColumns(List<ColumnBean> beans) {

    }


    /**
     * Creates the adapter and recycler setup. The sizes computed first are captured by the
     * anonymous adapters below and reused on every bind.
     */
    @Override
    public void initAdapter() {
        // Each of the three thumbnails gets a third of the screen width after 40dp of margin. For
        // example, on a 1080px screen at density 3: (1080 - 120) / 3 = 320px wide.
        int margin = DensityUtils.dipToPx(40.0F);
        int screenWidth = ScreenUtils.getScreenWidth();
        int totalWidth = (screenWidth - margin) / 3;

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = totalWidth;
        // Dividing before multiplying keeps this integer. For 320 wide: 320 / 3 = 106, times 2 =
        // 212px high, slightly under two thirds. One params object sizes every multi-image
        // thumbnail in both the outer and nested adapters.
        params.height = totalWidth / 3 * 2;

        adapter = new NewsMultiAdapter<NewsListNewBean>(context, newsList,
                R.layout.item_news_single_slide,
                R.layout.item_news_headline,
                R.layout.item_news_sublist,
                R.layout.item_news_plain_text,
                R.layout.item_news_single_img,
                R.layout.item_news_big_pic,
                R.layout.item_news_multi_img,
                R.layout.item_news_single_video
        ) {
            @Override
            public void convertSingleImage(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                convertTitle(holder, newsBean, i);
                holder.setImageDirect(context, newsBean.getPic(), R.id.item_news_img);
            }

            // Fills a headline row with a vertical list of labels from the bean's sublist. Clicks
            // resolve through the bean captured for this bind.
            @Override
            public void convertHeadline(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                RecyclerView sublistView = (RecyclerView) holder.getView(R.id.item_news_sublist);
                // Binding each label also restarts the row's auto-scroll from that label's
                // position, so the chain follows whichever label was bound last.
                BaseListAdapter<NewsListNewBean.SublistBean> subAdapter = new ItemAdapter<NewsListNewBean.SublistBean>(context, newsBean.getSublist(), R.layout.item_headline_label) {
                    @Override
                    public void bindItem(CommonViewHolder holder, NewsListNewBean.SublistBean sublistBean, int pos) {
                        holder.setTextById(R.id.item_news_title, sublistBean.getTitleY());
                        // What 0x1000 and the start index are both checked and carried by the
                        // handler below; arg1 is the position to step from.
                        Message message = new Message();
                        message.what = 0x1000;
                        message.arg1 = pos;
                        // The previous label's steps stop, so one chain runs, on its own row.
                        if (refreshHandler != null) {
                            refreshHandler.removeCallbacksAndMessages(null);
                        }
                        // The no-argument Handler attaches to the looper of the binding thread, so
                        // scrolling runs on the same thread that binds the views.
                        refreshHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 0x1000) {
                                    int index = msg.arg1;

                                    // Drops any other queued step on this handler before
                                    // scheduling the next, so at most one step is pending per
                                    // handler.
                                    removeMessages(0x1000);

                                    // Advances by one and wraps after the last label. With 3
                                    // labels the index goes 0 → 1 → 2 → 0. A message only exists
                                    // after a bind, so the list had at least one label.
                                    if (index != newsBean.getSublist().size() - 1) {
                                        index += 1;
                                    } else {
                                        index = 0;
                                    }

                                    // Scrolls the RecyclerView captured from this row's bind, even
                                    // if the handler outlives that bind.
                                    sublistView.smoothScrollToPosition(index);

                                    Message message = new Message();
                                    message.what = 0x1000;
                                    message.arg1 = index;
                                    // Re-posts itself with the new index, so the chain continues
                                    // until removeCallbacksAndMessages clears this handler.
                                    sendMessageDelayed(message, autoScrollDelay);
                                }
                            }
                        };

                        // The first step fires one delay after the bind, not immediately.
                        refreshHandler.sendMessageDelayed(message, autoScrollDelay);
                    }
                };

                // The adapter holds the same sublist list object as the bean, so the label count
                // the handler wraps on matches what is displayed.
                sublistView.setAdapter(subAdapter);
                sublistView.setLayoutManager(new LinearLayoutManager(context));

                subAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                        NewsListNewBean.SublistBean bean = newsBean.getSublist().get(pos);
                        NewsListFragment2.this.onSubItemClick(bean);
                    }
                });
            }

            // Shared by the text-bearing row kinds. A row whose title is null or empty shows a
            // fixed placeholder in both the title and info views instead of blank text.
            @Override
            public void convertTitle(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                if (StringUtils.isNotEmpty(newsBean.getTitle())) {
                    holder.setTextById(R.id.item_news_title, newsBean.getTitle()).setTextById(R.id.item_news_info, newsBean.getSpannableContent(context));
                } else {
                    holder.setTextById(R.id.item_news_title, "其他").setTextById(R.id.item_news_info, "其他");
                }
            }

            @Override
            public void convertBigPic(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                convertTitle(holder, newsBean, i);
                holder.setImageDirect(context, newsBean.getPic(), R.id.item_news_img);
            }

            // Banner width is the screen minus 16dp on each side. With a 1080px screen at density
            // 3: 1080 - 96 = 984px.
            @Override
            public void convertSlide(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                int width = screenWidth - DensityUtils.dipToPx(16.0F) * 2;
                int height;
                // Channel "88" uses a wider 2.66:1 box: 984 / 2.66 is about 369.9, truncated to
                // 369. Other channels get 16:9 with integer division first: 984 / 16 = 61, times 9
                // = 549px.
                if (typeId.equals("88")) {
                    height = (int) (width / 2.66);
                } else {
                    height = width / 16 * 9;
                }
                XBanner banner = (XBanner) holder.getView(R.id.xbanner);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                banner.setLayoutParams(params);
                banner.setBannerData(R.layout.layout_custom_view, newsBean.getSlidelist());
                // Page indicators appear only when there are at least two slides.
                banner.setPointsIsVisible(newsBean.getSlidelist().size() > 1 ? true : false);
                banner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView img = view.findViewById(R.id.xbanner_img);
                        TextView title = view.findViewById(R.id.xbanner_tv);
                        // The caption is looked up in the row's slide list by position, while the
                        // image comes from the model object the banner passes in.
                        title.setText(newsBean.getSlidelist().get(position).getTitleX());
                        NewsListNewBean.SlidelistBean item = (NewsListNewBean.SlidelistBean) model;
                        ImageLoader.loadRounded(context, item.getPicX(), 3.0F, img);
                    }
                });
                banner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        NewsListNewBean.SlidelistBean bean = newsBean.getSlidelist().get(position);
                        NewsListFragment2.this.onSlideItemClick(bean);
                    }
                });
            }

            // All three image views receive the shared params computed above, so thumbnails in
            // every multi-image row have the same size.
            @Override
            public void convertMultiImage(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                convertTitle(holder, newsBean, i);
                ImageView one = (ImageView) holder.getView(R.id.item_news_img_one);
                ImageView two = (ImageView) holder.getView(R.id.item_news_img_two);
                ImageView three = (ImageView) holder.getView(R.id.item_news_img_three);
                one.setLayoutParams(params);
                two.setLayoutParams(params);
                three.setLayoutParams(params);
                ImageLoader.load(context, newsBean.getImgFirst(), one);
                ImageLoader.load(context, newsBean.getImgSecond(), two);
                ImageLoader.load(context, newsBean.getImgThird(), three);
            }

            // Sets up the inline player with the row's cover, video URL and title. The row index
            // is recorded as its play position.
            @Override
            public void convertVideo(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                convertTitle(holder, newsBean, i);
                final CoverStandardVideoPlayer player = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                player.loadCoverImage(context, newsBean.getPic());
                player.setUpVideo(newsBean.getVideo_url(), newsBean.getTitle());
                player.setTag("TAG");
                player.setPlayPosition(i);
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        player.startWindowFullscreen(context, true, true);
                    }
                });
                player.setLockLand(true);
            }

            // Fills a block row: its title, a "more" view shown only when the H5 URL is non-null
            // and non-empty, and a nested list of the bean's sublist items with its own per-item
            // layouts.
            @Override
            public void convertSublist(CommonViewHolder holder, NewsListNewBean newsBean, int i) {
                holder.setTextById(R.id.item_news_title, newsBean.getTitle());

                View more = holder.getView(R.id.item_news_more);
                more.setVisibility(TextUtils.isEmpty(newsBean.getH5url()) ? View.GONE : View.VISIBLE);

                RecyclerView sublistView = (RecyclerView) holder.getView(R.id.item_news_sublist);
                // The nested overrides mirror the outer ones but read the Y-suffixed getters of
                // SublistBean. Their text fallback uses the same placeholder rule as convertTitle.
                BaseListAdapter<NewsListNewBean.SublistBean> subAdapter = new SublistAdapter<NewsListNewBean.SublistBean>(NewsListFragment2.this.getContext(), newsBean.getSublist(),
                        R.layout.item_news_plain_text,
                        R.layout.item_news_single_img,
                        R.layout.item_news_big_pic,
                        R.layout.item_news_multi_img,
                        R.layout.item_news_single_video
                ) {
                    @Override
                    public void convertSingleImage(CommonViewHolder holder, NewsListNewBean.SublistBean newsBean, int pos) {
                        convertPlainText(holder, newsBean, pos);
                        holder.setImageDirect(context, newsBean.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void convertMultiImage(CommonViewHolder holder, NewsListNewBean.SublistBean newsBean, int pos) {
                        convertPlainText(holder, newsBean, pos);
                        ImageView one = (ImageView) holder.getView(R.id.item_news_img_one);
                        ImageView two = (ImageView) holder.getView(R.id.item_news_img_two);
                        ImageView three = (ImageView) holder.getView(R.id.item_news_img_three);
                        one.setLayoutParams(params);
                        two.setLayoutParams(params);
                        three.setLayoutParams(params);
                        ImageLoader.load(context, newsBean.getImgFirst(), one);
                        ImageLoader.load(context, newsBean.getImgSecond(), two);
                        ImageLoader.load(context, newsBean.getImgThird(), three);
                    }

                    @Override
                    public void convertPlainText(CommonViewHolder holder, NewsListNewBean.SublistBean newsBean, int i) {
                        if (StringUtils.isNotEmpty(newsBean.getTitleY())) {
                            holder.setTextById(R.id.item_news_title, newsBean.getTitleY()).setTextById(R.id.item_news_info, newsBean.getSpannableContent(context));
                        } else {
                            holder.setTextById(R.id.item_news_title, "其他").setTextById(R.id.item_news_info, "其他");
                        }
                    }

                    @Override
                    public void convertBigPic(CommonViewHolder holder, NewsListNewBean.SublistBean newsBean, int i) {
                        convertPlainText(holder, newsBean, i);
                        holder.setImageDirect(context, newsBean.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void convertVideo(CommonViewHolder holder, NewsListNewBean.SublistBean newsBean, int pos) {
                        convertPlainText(holder, newsBean, pos);

                        final CoverStandardVideoPlayer player = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                        player.loadCoverImage(context, newsBean.getPicY());
                        player.setUpVideo(newsBean.getVideo_urlY(), newsBean.getTitleY());
                        player.setTag("TAG");
                        player.setPlayPosition(pos);

                        // Overrides the start button so a tap calls startPlay directly.
                        player.setStartClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                player.startPlay();
                                Map<String, Object> map = new HashMap<>();
                                map.put("id", newsBean.getIdY());
                                if (StringUtils.isNotEmpty(UserSession.getUserId())) {
                                    map.put("wid", UserSession.getUserId());
                                }
                                if (StringUtils.isNotEmpty(UserSession.getToken())) {
                                    map.put("token", UserSession.getToken());
                                }
                            }
                        });
                        player.setFullscreenClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                player.startWindowFullscreen(context, true, true);
                            }
                        });
                        player.setLockLand(true);
                    }
                };
                // Each block row gets its own vertical layout manager and a divider between
                // sub-items.
                sublistView.setLayoutManager(new LinearLayoutManager(NewsListFragment2.this.getContext()));
                sublistView.setAdapter(subAdapter);
                sublistView.addItemDecoration(DividerUtils.getDividerColor(R.color.line_color_blur));

                subAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                        // Resolves the clicked item through the fragment's list using the row
                        // index i captured at bind time, not the bean captured by this bind.
                        NewsListNewBean.SublistBean bean = NewsListFragment2.this.newsList.get(i).getSublist().get(pos);
                        NewsListFragment2.this.onSubItemClick(bean);
                    }
                });
            }
        };

        // The outer list is vertical, with the same divider colour as the nested lists.
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(DividerUtils.getDividerColor(R.color.line_color_blur));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clears the pending auto-scroll step before the fragment goes away. Otherwise the delayed
     * message would keep its handler, and through it the captured row views, alive in the message
     * queue and keep scrolling a destroyed view.
     */
    @Override
    public void onDestroy() {
        if (refreshHandler != null) {
            // a null token clears every pending auto-scroll message
            refreshHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
