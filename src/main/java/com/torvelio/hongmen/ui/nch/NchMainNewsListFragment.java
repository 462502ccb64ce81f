/*
 * Shows one paged news feed whose category comes from the fragment arguments; its rows are plain
 * text, single image, three images, inline video or an image slider. loadData builds paging
 * parameters from the current item count and asks the presenter; onNewsListLoaded or onLoadFailed
 * then update the shared newsList and the adapter. Inline video runs through the global
 * GSYVideoManager: it is released when its row scrolls off screen, when the tab is hidden and on
 * destroy, and paused and resumed with the fragment, except once after opening an article. Tapping
 * a row opens either a web page, which needs login, or the native article screen.
 */
package com.torvelio.hongmen.ui.nch;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.NewsDetailActivity;
import com.torvelio.hongmen.ui.home.WebNewsDetailActivity;
import com.torvelio.hongmen.ui.mine.NchNewsListFragment;
import com.torvelio.hongmen.ui.nch.bean.NchMainNewsListBean;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xhb.xbanner.XBanner;

import divider.DividerUtils;

import util.DensityUtils;
import util.ScreenUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter2.BaseListAdapter;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.recycler.CommonViewHolder;

import basefragment.BaseFragment;

import g3.NchMainNewsListPresenter;
import g3.NchMainNewsListView;

import annotation.LayoutId;

import adapter.MultiTypeNewsAdapter;

import util.StringUtils;

@LayoutId(R.layout.frg_nch_main_news_list)
public class NchMainNewsListFragment extends BaseFragment<NchMainNewsListPresenter> implements NchMainNewsListView {
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    /**
     * Argument key under which newInstance stores the type.
     */
    public static String typeKey = "TYPE";
    /**
     * Sent as the "h" request parameter; while it is null or empty loadData sends no request at
     * all.
     */
    private String category;
    private List<NchMainNewsListBean> newsList;
    private MultiTypeNewsAdapter<NchMainNewsListBean> newsAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Set to false just before opening an article so the next onResume skips resuming the shared
     * player; onResume then sets it back to true.
     */
    boolean resumeVideo = true;

    /**
     * Puts the type in a fresh Bundle under typeKey and attaches it as the fragment's arguments.
     */
    public static NchMainNewsListFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString(typeKey, type);
        NchMainNewsListFragment fragment = new NchMainNewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            // Without arguments category stays null, and every later loadData returns early.
            category = bundle.getString(NchNewsListFragment.ARG_TYPE);
        }
        initViews();
        setEmptyState(R.mipmap.g_knock_empty, R.string.data_null_personal_page);
        initViews();
        // initRecycler creates newsList and the adapter, so loadData and onNewsListLoaded depend
        // on it having run first.
        initRecycler();
    }

    @Override
    public void loadData() {
        if (!StringUtils.isNotEmpty(category)) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tpp", getPageSizeString());
        // "loadnum" is the offset of the first wanted item: 0 on refresh, otherwise the count
        // already shown, e.g. with 20 rows loaded the next page starts at 20.
        if (isRefreshMode()) {
            params.put("loadnum", "0");
        } else {
            params.put("loadnum", String.valueOf(newsAdapter.getItemCount()));
        }
        params.put("h", category);
        getPresenter().loadNewsList(params);
    }

    @Override
    public void onNewsListLoaded(List<NchMainNewsListBean> bean) {
        // A refresh replaces the list contents; a load-more appends to them.
        if (isRefreshMode()) {
            newsList.clear();
        }
        newsList.addAll(bean);
        newsAdapter.notifyDataSetChanged();
        // finishLoad gets the new total so the base class can end the refresh or load-more state.
        finishLoad(newsAdapter.getItemCount());
    }

    @Override
    public NchMainNewsListPresenter initPresenter() {
        return new NchMainNewsListPresenter(this);
    }

    private void initRecycler() {
        // The adapter holds this same list instance, so the list is changed in place and never
        // replaced.
        newsList = new ArrayList<>();
        // Three images share the screen width minus 30dp of margin. E.g. 1080px wide at density 3:
        // margin 90, 990 left, each image 330px wide and (330 / 3) * 2 = 220px high, a 3:2 ratio
        // rounded down by integer division.
        int margin = DensityUtils.dp2px(30.0F);
        int paddingSize = ScreenUtils.getScreenWidth() - margin;
        int width = paddingSize / 3;

        // One LayoutParams instance is applied to every image of every three-image row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = (width / 3) * 2;

        newsAdapter = new MultiTypeNewsAdapter<NchMainNewsListBean>(context, newsList, R.layout.item_news_plain_text, R.layout.item_news_single_img, R.layout.item_news_multi_img, R.layout.item_news_single_video, R.layout.item_news_single_slide) {

            @Override
            public void bindMultiImage(CommonViewHolder holder, NchMainNewsListBean bean, int position) {
                // bindText runs first so the title and info lines are filled the same way as in
                // plain rows.
                bindText(holder, bean, position);
                ImageView f = (ImageView) holder.getView(R.id.item_news_img_one);
                ImageView s = (ImageView) holder.getView(R.id.item_news_img_two);
                ImageView t = (ImageView) holder.getView(R.id.item_news_img_three);
                f.setLayoutParams(params);
                s.setLayoutParams(params);
                t.setLayoutParams(params);
                ImageLoader.load(context, bean.getImgFirst(), f);
                ImageLoader.load(context, bean.getImgSecond(), s);
                ImageLoader.load(context, bean.getImgThird(), t);
            }

            @Override
            public void bindText(CommonViewHolder holder, NchMainNewsListBean bean, int position) {
                // Without a title both lines fall back to the same placeholder text, so a recycled
                // row never keeps an earlier item's title.
                if (StringUtils.isNotEmpty(bean.getTitle())) {
                    holder.setTextById(R.id.item_news_title, bean.getTitle())
                            .setTextById(R.id.item_news_info, bean.getSpannableContent(context));
                } else {
                    holder.setTextById(R.id.item_news_title, "其他")
                            .setTextById(R.id.item_news_info, "其他");
                }
            }

            @Override
            public void bindSingleImage(CommonViewHolder holder, NchMainNewsListBean bean, int position) {
                bindText(holder, bean, position);
                holder.setImageDirect(context, bean.getPic(), R.id.item_news_img);
            }

            @Override
            public void bindSlide(CommonViewHolder holder, NchMainNewsListBean item, int position) {
                XBanner xBanner = (XBanner) holder.getView(R.id.xbanner);
                // Banner height is half the screen width, e.g. 540px on a 1080px screen.
                xBanner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth() / 2));
                xBanner.setBannerData(R.layout.layout_custom_view, item.getSlidelist());
                // 加载广告图片
                xBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        ImageView imageView = (ImageView) view.findViewById(R.id.xbanner_img);
                        TextView textView = (TextView) view.findViewById(R.id.xbanner_tv);
                        // The caption is read from the row's slide list by position, while the
                        // image comes from the model object passed in.
                        textView.setText(((NchMainNewsListBean.SlidelistBean) item.getSlidelist().get(position)).getTitleX());
                        NchMainNewsListBean.SlidelistBean data = (NchMainNewsListBean.SlidelistBean) model;
                        ImageLoader.loadRounded(context, data.getPicX(), 3.0F, imageView);
                    }
                });
                xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                    @Override
                    public void onItemClick(XBanner banner, Object model, View view, int position) {
                        NchMainNewsListBean.SlidelistBean data = (NchMainNewsListBean.SlidelistBean) item.getSlidelist().get(position);
                        String id = data.getIdX();
                        String style = data.getStyleX();
                        // Only slides with both an id and a style open the article screen; other
                        // taps are ignored.
                        if (StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(style)) {
                            Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
                            startActivityWithBundle(NewsDetailActivity.class, bundle);
                        }
                    }
                });
            }

            @Override
            public void bindVideo(CommonViewHolder holder, NchMainNewsListBean bean, int position) {
                bindText(holder, bean, position);
                CoverStandardVideoPlayer videoPlayer = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);

                videoPlayer.loadCoverImage(context, bean.getPic());
                videoPlayer.setUpVideo(bean.getVideo_url(), bean.getTitle());
                // The tag and play position tie this player to GSYVideoManager; the scroll
                // listener compares the stored play position with the visible adapter positions.
                videoPlayer.setTag("NchMainNewsListFragment-Recycler");
                videoPlayer.setPlayPosition(position);
                videoPlayer.setStartClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Starting playback also reports the play to the server with the news id,
                        // adding user id and token only when present; onSubmitSuccess and
                        // onSubmitError ignore the reply.
                        videoPlayer.startPlay();
                        HashMap<String, String> params = new HashMap<>();
                        params.put("id", bean.getId());
                        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
                            params.put("wid", UserSession.getUserId());
                        }
                        if (StringUtils.isNotEmpty(UserSession.getToken())) {
                            params.put("token", UserSession.getToken());
                        }
                        getPresenter().submitVideoPlay(params);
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

            @Override
            public void bindEmpty(CommonViewHolder holder, NchMainNewsListBean bean, int position) {

            }
        };

        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(newsAdapter);
        newsAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The adapter position indexes newsList directly.
                NchMainNewsListBean bean = newsList.get(position);
                String id = bean.getId();
                String style = bean.getStyle();
                // Rows without a style ignore taps. "h5" rows open the web page for logged-in
                // users and the login screen otherwise; any other style needs an id to open the
                // native article.
                if (StringUtils.isNotEmpty(style)) {
                    if (style.equals("h5")) {
                        if (UserSession.isLoggedIn()){
                            Bundle bundle = new Bundle();
                            bundle.putString("share_url", bean.getUrl());
                            bundle.putString("title",bean.getTitle());
                            startActivityWithBundle(WebNewsDetailActivity.class,bundle);
                        }else{
                            startActivity(LoginActivity.class);
                        }
                    } else if (StringUtils.isNotEmpty(id)) {
                        // Cleared before leaving so returning from the article does not resume the
                        // video that onPause paused.
                        resumeVideo = false;
                        Bundle bundle = NewsDetailActivity.buildArguments(id, style, true);
                        startActivityWithBundle(NewsDetailActivity.class, bundle);
                    }
                }
            }
        });

        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisible;
            int firstVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the visibility check is
                // skipped.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的position
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // release the playing video once it scrolls out of view, unless it is fullscreen
                    if (position < firstVisible || position > lastVisible) {
                        // Fullscreen playback is kept even when its row is off screen; e.g. with
                        // row 2 playing and rows 5 to 9 visible, the video is released only
                        // outside fullscreen.
                        if (!GSYVideoManager.isFullState(getActivity())) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding every row sets the released player's row up again from its
                            // bean.
                            newsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The manager is shared, so this releases whatever is playing, not only this list's video.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        // The player resume is skipped once after an article was opened; the flag is reset after
        // super.onResume so later resumes behave normally.
        if (resumeVideo) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        if (!resumeVideo) {
            resumeVideo = true;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Hiding this tab releases the video outright instead of pausing it.
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onLoadFailed(String message) {
        showMessage(message);
        // finishRefresh gets the current count so the rows already loaded stay shown after a
        // failed load.
        finishRefresh(newsAdapter.getItemCount());
    }

    @Override
    public void onSubmitSuccess() {

    }

    @Override
    public void onSubmitError(String message) {

    }
}
