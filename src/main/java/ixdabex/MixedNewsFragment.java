/*
 * Renders a news column whose rows use eight layouts handed to NewsMultiAdapter: banner slides, an
 * auto-rotating headline ticker, plain text, single, big or triple images, video, and grouped
 * sublists with their own nested adapter. initAdapter computes a shared triple-image cell size
 * once, and then each bind method fills its own kind of row. Several bind methods reuse
 * bindPlainText for the title and info. The ticker posts delayed messages to autoScrollHandler;
 * that handler is replaced on every label bind, and its pending messages are removed in onDestroy.
 * Taps on slides and sublist entries go to the inherited onSlideItemClick and onSubItemClick.
 */
package ixdabex;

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
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.newslist.NewsListFragment;
import app.recycler.CommonViewHolder;
import com.torvelio.hongmen.ui.home.bean.ColumnBean;
import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.stx.xhb.xbanner.XBanner;

import divider.DividerUtils;
import util.DensityUtils;
import util.ScreenUtils;
import util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import news.SublistAdapter;
import newsadapter.NewsMultiAdapter;

public class MixedNewsFragment extends NewsListFragment {

    /**
     * Holds the handler that drives the headline ticker. A new handler is created each time a
     * headline label binds, after the previous handler's messages are removed.
     */
    private Handler autoScrollHandler;
    /**
     * Delay in milliseconds between ticker steps. It is used both for the first post and for every
     * later repost.
     */
    private long autoScrollIntervalMs = 3000;

    public static MixedNewsFragment newInstance(String typeId, String idPrefix) {
        return newInstance(typeId, idPrefix, false);
    }

    public static MixedNewsFragment newInstance(String typeId, String idPrefix, boolean showLongDetail) {
        Bundle bundle = new Bundle();
        MixedNewsFragment fragment = new MixedNewsFragment();
        bundle.putString("TYPE_ID", typeId);
        bundle.putString("TAG", idPrefix);
        bundle.putBoolean("SHOW_LONG", showLongDetail);
        // Adds a style argument of slide,sublist to the three common arguments.
        bundle.putString("style", "slide,sublist");
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initAdapter() {
        // All triple-image cells share one size. For a 1080px screen where dp2px(40f) is 120,
        // itemWidth is (1080 - 120) / 3 = 320, and itemHeight is (320 / 3) * 2 = 212, because
        // dividing first truncates 106.67 to 106.
        int space = DensityUtils.dp2px(40f);
        int screenWidth = ScreenUtils.getScreenWidth();
        int itemWidth = (screenWidth - space) / 3;
        int itemHeight = (itemWidth / 3) * 2;
        // This single params instance is applied to every triple-image view, in top-level rows and
        // nested sublist rows alike.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;

        // The last five layout ids are passed in the same relative order that bindSublist later
        // gives to SublistAdapter.
        adapter = new NewsMultiAdapter<NewsListNewBean>(context, this.newsList,
                R.layout.item_news_single_slide, R.layout.item_news_headline, R.layout.item_news_sublist,
                R.layout.item_news_plain_text,
                R.layout.item_news_single_img, R.layout.item_news_big_pic,
                R.layout.item_news_multi_img, R.layout.item_news_single_video
        ) {

            @Override
            public void bindBigPic(CommonViewHolder holder, NewsListNewBean item, int position) {
                // Big-picture rows reuse the plain-text title and info, then load one picture into
                // item_news_img.
                bindPlainText(holder, item, position);
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindHeadline(CommonViewHolder holder, NewsListNewBean item, int position) {
                // Each headline row binds a nested vertical list of labels built from the row's
                // sublist, with a fresh label adapter on every bind.
                RecyclerView rcv = (RecyclerView) holder.getView(R.id.item_news_sublist);
                BaseListAdapter adapter = new ItemAdapter<NewsListNewBean.SublistBean>(context, item.getSublist(), R.layout.item_headline_label) {
                    @Override
                    public void bindItem(CommonViewHolder labelHolder, NewsListNewBean.SublistBean label, int inPosition) {
                        labelHolder.setTextById(R.id.item_news_title, label.getTitleY());

                        // 4096 marks the headline auto-scroll message
                        Message message = new Message();
                        message.what = 4096;
                        // The first message carries the bound label's position as its starting
                        // index.
                        message.arg1 = inPosition;
                        // Removing the old handler's callbacks before replacing it stops the
                        // previous ticker chain. Only the handler from the most recent label bind
                        // keeps posting.
                        if (autoScrollHandler != null) {
                            autoScrollHandler.removeCallbacksAndMessages(null);
                        }
                        // The no-argument Handler attaches to the looper of the thread running the
                        // bind. Its handleMessage reads the item, rcv and interval captured from
                        // this bind.
                        autoScrollHandler = new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 4096) {
                                    // Advances to the next label and wraps to 0 after the last
                                    // one, so with three labels the positions run 1, 2, 0, 1 and
                                    // so on. Removing pending 4096 messages first keeps at most
                                    // one step queued on this handler.
                                    int nowPos = msg.arg1;
                                    autoScrollHandler.removeMessages(4096);
                                    int targetPos;
                                    if (nowPos != (item.getSublist().size() - 1)) {
                                        targetPos = nowPos + 1;
                                    } else {
                                        targetPos = 0;
                                    }

                                    // Animates the nested label list to the target position.
                                    rcv.smoothScrollToPosition(targetPos);

                                    Message message1 = new Message();
                                    message1.what = 4096;
                                    message1.arg1 = targetPos;
                                    // Each step reposts itself with the new index, so the ticker
                                    // runs until its messages are removed, either when the handler
                                    // is replaced or in onDestroy.
                                    autoScrollHandler.sendMessageDelayed(message1, autoScrollIntervalMs);
                                }
                            }

                        };
                        autoScrollHandler.sendMessageDelayed(message, autoScrollIntervalMs);
                    }
                };
                rcv.setAdapter(adapter);
                rcv.setLayoutManager(new LinearLayoutManager(context));
                adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position) {
                        // The click position indexes the same sublist this row's label adapter was
                        // built on.
                        NewsListNewBean.SublistBean sub = item.getSublist().get(position);
                        onSubItemClick(sub);
                    }
                });

            }

            @Override
            public void bindPlainText(CommonViewHolder holder, NewsListNewBean item, int position) {
                // A row with an empty title shows the fixed placeholder string in both the title
                // and info fields instead of its content.
                if (StringUtils.isNotEmpty(item.getTitle())) {
                    holder.setTextById(R.id.item_news_title, item.getTitle())
                            .setTextById(R.id.item_news_info, item.getSpannableContent(context));
                } else {
                    holder.setTextById(R.id.item_news_title, "其他").setTextById(R.id.item_news_info, "其他");
                }
            }

            @Override
            public void bindSingleImg(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindPlainText(holder, item, position);
                holder.setImageDirect(context, item.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindSlide(CommonViewHolder holder, NewsListNewBean item, int position) {
                // Banner width is the screen width minus 16dp margins. Type id 88 uses a
                // width-to-height ratio of 2.66, and every other type uses 16:9. With a 984px
                // width that gives (int) 369.9 = 369, or (984 / 16) * 9 = 549 pixels.
                int imgWidth = screenWidth - DensityUtils.dp2px(16f) * 2;

                int imgHeight;
                if (typeId.equals("88")) {
                    imgHeight = (int) (imgWidth / 2.66);
                } else {
                    imgHeight = (imgWidth / 16) * 9;
                }
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(imgWidth, imgHeight);
                XBanner xBanner = (XBanner) holder.getView(R.id.xbanner);
                xBanner.setLayoutParams(layoutParams);

                // 绑定数据
                xBanner.setBannerData(R.layout.layout_custom_view, item.getSlidelist());
                // Page indicator dots appear only when the row has more than one slide.
                xBanner.setPointsIsVisible(item.getSlidelist().size() > 1);

                // 显示图片
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView simpleDraweeView = view.findViewById(R.id.xbanner_img);
                        TextView textView = view.findViewById(R.id.xbanner_tv);
                        // The caption is read from the row's slide list by position, while the
                        // picture comes from the model object the banner passes in.
                        String title = item.getSlidelist().get(position).getTitleX();
                        textView.setText(title);
                        NewsListNewBean.SlidelistBean xb = (NewsListNewBean.SlidelistBean) model;
                        String picUrl = xb.getPicX();
                        ImageLoader.loadRounded(context, picUrl, 3.0f, simpleDraweeView);
                    }
                });

                // 轮播图点击事件
                xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {

                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        // Looks up the tapped slide by position in this row's list before handing
                        // it to onSlideItemClick.
                        NewsListNewBean.SlidelistBean xb = item.getSlidelist().get(position);
                        onSlideItemClick(xb);
                    }
                });
            }

            @Override
            public void bindMultiImg(CommonViewHolder holder, NewsListNewBean item, int position) {
                // Triple-image rows resize all three views to the shared cell size before loading
                // the first, second and third images.
                bindPlainText(holder, item, position);
                ImageView imageView1 = (ImageView) holder.getView(R.id.item_news_img_one);
                ImageView imageView2 = (ImageView) holder.getView(R.id.item_news_img_two);
                ImageView imageView3 = (ImageView) holder.getView(R.id.item_news_img_three);
                imageView1.setLayoutParams(layoutParams);
                imageView2.setLayoutParams(layoutParams);
                imageView3.setLayoutParams(layoutParams);

                ImageLoader.load(context, item.getImgFirst(), imageView1);
                ImageLoader.load(context, item.getImgSecond(), imageView2);
                ImageLoader.load(context, item.getImgThird(), imageView3);
            }

            @Override
            public void bindVideo(CommonViewHolder holder, NewsListNewBean item, int position) {
                bindPlainText(holder, item, position);
                // The player gets the cover image, the video source and title, and its list
                // position. Its fullscreen button opens the player's own fullscreen window.
                CoverStandardVideoPlayer videoPlayer = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);

                String coverImg = item.getPic();
                videoPlayer.loadCoverImage(context, coverImg);
                videoPlayer.setUpVideo(item.getVideo_url(), item.getTitle());
                videoPlayer.setTag("TAG");
                videoPlayer.setPlayPosition(position);
                videoPlayer.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoPlayer.startWindowFullscreen(context, true, true);
                    }
                });

                videoPlayer.setLockLand(true);

            }

            @Override
            public void bindSublist(CommonViewHolder holder, NewsListNewBean item, int position) {
                holder.setTextById(R.id.item_news_title, item.getTitle());
                // The more indicator appears only when the row has a non-empty h5url.
                holder.getView(R.id.item_news_more).setVisibility(
                        TextUtils.isEmpty(item.getH5url()) ? View.GONE : View.VISIBLE);

                RecyclerView rcv = (RecyclerView) holder.getView(R.id.item_news_sublist);
                // Sublist entries use their own five layouts. Ids are passed by position in the
                // order SublistAdapter expects.
                BaseListAdapter adapter = new SublistAdapter<NewsListNewBean.SublistBean>(getContext(),
                        item.getSublist(),
                        R.layout.item_news_plain_text, R.layout.item_news_single_img, R.layout.item_news_big_pic,
                        R.layout.item_news_multi_img, R.layout.item_news_single_video
                ) {
                    @Override
                    public void bindBigPic(CommonViewHolder holder2, NewsListNewBean.SublistBean sub, int inPosition) {
                        bindPlainText(holder2, sub, inPosition);
                        // Nested big-picture and single-image entries both load picY into
                        // item_news_img after the shared plain-text step.
                        holder2.setImageDirect(context, sub.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void bindMultiImg(CommonViewHolder holder2, NewsListNewBean.SublistBean sub, int inPosition) {
                        bindPlainText(holder2, sub, inPosition);

                        ImageView imageView1 = (ImageView) holder2.getView(R.id.item_news_img_one);
                        ImageView imageView2 = (ImageView) holder2.getView(R.id.item_news_img_two);
                        ImageView imageView3 = (ImageView) holder2.getView(R.id.item_news_img_three);
                        imageView1.setLayoutParams(layoutParams);
                        imageView2.setLayoutParams(layoutParams);
                        imageView3.setLayoutParams(layoutParams);

                        ImageLoader.load(context, sub.getImgFirst(), imageView1);
                        ImageLoader.load(context, sub.getImgSecond(), imageView2);
                        ImageLoader.load(context, sub.getImgThird(), imageView3);
                    }

                    @Override
                    public void bindPlainText(CommonViewHolder holder2, NewsListNewBean.SublistBean sub, int inPosition) {
                        // Applies the same placeholder rule as the outer bindPlainText, but checks
                        // titleY instead of the title.
                        if (StringUtils.isNotEmpty(sub.getTitleY())) {
                            holder2.setTextById(R.id.item_news_title, sub.getTitleY())
                                    .setTextById(R.id.item_news_info, sub.getSpannableContent(context));
                        } else {
                            holder2.setTextById(R.id.item_news_title, "其他").setTextById(R.id.item_news_info, "其他");
                        }
                    }


                    @Override
                    public void bindSingleImg(CommonViewHolder holder2, NewsListNewBean.SublistBean sub, int inPosition) {
                        bindPlainText(holder2, sub, inPosition);
                        holder2.setImageDirect(context, sub.getPicY(), R.id.item_news_img);
                    }

                    @Override
                    public void bindVideo(CommonViewHolder holder2, NewsListNewBean.SublistBean sub, int inPosition) {
                        // Nested video entries follow the top-level video row, using the
                        // Y-suffixed cover, source and title. They also set their own start-button
                        // handler, which begins playback.
                        bindPlainText(holder2, sub, inPosition);

                        CoverStandardVideoPlayer videoPlayer = (CoverStandardVideoPlayer) holder2.getView(R.id.item_news_video_img);

                        String coverImg = sub.getPicY();
                        videoPlayer.loadCoverImage(context, coverImg);
                        videoPlayer.setUpVideo(sub.getVideo_urlY(), sub.getTitleY());
                        videoPlayer.setTag("TAG");
                        videoPlayer.setPlayPosition(inPosition);
                        videoPlayer.setStartClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                videoPlayer.startPlay();
                                Map<String, String> params = new HashMap<>();
                                params.put("id", sub.getIdY());
                                if (StringUtils.isNotEmpty(UserSession.getUserId())) {
                                    params.put("wid", UserSession.getUserId());
                                }
                                if (StringUtils.isNotEmpty(UserSession.getToken())) {
                                    params.put("token", UserSession.getToken());
                                }
                            }
                        });

                        videoPlayer.setFullscreenClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                videoPlayer.startWindowFullscreen(context, true, true);
                            }
                        });

                        videoPlayer.setLockLand(true);
                    }
                };
                rcv.setLayoutManager(new LinearLayoutManager(getContext()));
                rcv.setAdapter(adapter);
                rcv.addItemDecoration(DividerUtils.lineDivider(R.color.line_color_blur));

                adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int sublistPos) {
                        // Resolves the tapped entry through the fragment's newsList. It uses the
                        // outer row position captured at bind time and then the nested position.
                        NewsListNewBean.SublistBean sub = MixedNewsFragment.this.newsList.get(position).getSublist().get(sublistPos);
                        onSubItemClick(sub);
                    }
                });
            }

        };

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(DividerUtils.lineDivider(R.color.line_color_blur));
        recyclerView.setAdapter(adapter);

    }

    @Override
    public void onDestroy() {
        // Removes the current ticker handler's pending messages so that no delayed step runs after
        // the fragment is destroyed. Earlier handlers were already cleared when they were
        // replaced.
        if (autoScrollHandler != null) {
            autoScrollHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void showColumns(List<ColumnBean> columnList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.frg_common_list;
    }

}
