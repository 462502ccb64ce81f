/*
 * Shows the report-material feed: a header with one banner item and up to two recommended items,
 * above a paged RecyclerView whose rows are drawn as plain text, a single image, an image grid or
 * an inline video. initView sizes the header and image views from the screen width, then calls
 * initRecycler to build the adapter and scroll handling. loadData asks NewsReportPresenter for the
 * header page (on refresh only) and for the list page, and the presenter answers through the
 * NewsReportView callbacks showReportMaterialsPage, showReportMaterials, showNewsLike and the
 * error methods. The beans list is shared by the adapter, the row listeners and the EventBus
 * comment-count handler, so every index they use is a position in it. Inline video goes through
 * GSYVideoManager, which releases it when the playing row scrolls away, the fragment is hidden or
 * destroyed, and pauses or resumes it with the lifecycle.
 */
package com.torvelio.hongmen.ui.report;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.media.StyledMediaAdapter;
import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import org.greenrobot.eventbus.Subscribe;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import app.recycler.CommonViewHolder;
import app.report.NewsReportPresenter;
import app.report.NewsReportView;
import app.state.FlaggedIndex;

import basefragment.BaseFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.SearchActivity;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;
import com.torvelio.hongmen.widget.RoundAngleFrameLayout;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.stx.xhb.xbanner.XBanner;
import com.yang.base.widget.RoundImageView;
import com.yang.base.widget.photopicker.ShowLargerActivity;

import bus.EventBusUtils;
import listener.OnItemChildClickListener;
import divider.DividerUtils;
import util.DensityUtils;
import util.ScreenUtils;
import annotation.ActivityFeature;
import annotation.LayoutId;
import ui.decoration.AdaptiveSpacingDecoration;
import event.HomeTabEvent;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import params.ParamUtils;

/**
 * 报案资料
 */
@LayoutId(R.layout.frg_report_material)
@ActivityFeature
public class ReportMaterialFragment extends BaseFragment<NewsReportPresenter> implements NewsReportView {

    /**
     * Shown only while logged in, with the user's head image; frg_home_no_login takes its place
     * when logged out (see updateLoginStatus).
     */
    @BindView(R.id.frg_home_head)
    RoundImageView frg_home_head;
    @BindView(R.id.frg_home_no_login)
    TextView frg_home_no_login;
    @BindView(R.id.pull_refresh_view)
    RecyclerView mPullRefreshView;
    @BindView(R.id.frg_news_banner)
    XBanner mXBanner;
    /**
     * Backing list of the adapter, filled by showReportMaterials; the row listeners, showNewsLike
     * and onMaterialCommentChangeEvent all index into it, so it is changed only before the adapter
     * is notified.
     */
    private  List<ReportMaterialBean> beans;

    private StyledMediaAdapter<ReportMaterialBean> adapter;
    LinearLayoutManager layoutManager;
    /**
     * Holds at most one item, set by setBannerBeans; the banner loader and the banner click
     * listener read titles and ids from it by banner position.
     */
    List<ReportMaterialBean> bannerBeans = new ArrayList<>();
    /**
     * Reused buffer for the large-image viewer, cleared before each fill so images from an earlier
     * row don't carry over.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Row whose like request is in flight; -1 means none, and showNewsLike does nothing while it
     * stays -1. Each tap overwrites it, so after two quick taps a response updates the last row
     * tapped.
     */
    int clickedPosition = -1;

    /**
     * Handles taps on child views inside rows; position is the adapter position the row was bound
     * with, which is also its index in beans.
     */
    private OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            switch (view.getId()) {
                // Like toggle: logged-in users send a like request for this row's id with their
                // wid and token, others are sent to login.
                case R.id.my_comment_f_links_liner:
                    if (UserSession.isLoggedIn()){
                        clickedPosition = position;
                        HashMap<String, String> vmap = new HashMap<>();
                        vmap.put("wid",UserSession.getUserId());
                        vmap.put("token",UserSession.getToken());
                        // The answer comes back through showNewsLike, or through
                        // showNewsLikeProgress with an error code.
                        getPresenter().loadNewsLike(beans.get(position).getId(), vmap);
                    } else  {
                        startActivity(LoginActivity.class);
                    }
                    break;
                case R.id.my_comment_f_ev:
                    if (UserSession.isLoggedOut()) {
                        startActivity(LoginActivity.class);
                    } else {
                        // The comments screen gets the row position along with the item id.
                        Bundle bundle = MateralAllCommentsActivity.createArguments(beans.get(position).getId(),position);
                        startActivityWithBundle(MateralAllCommentsActivity.class, bundle);
                    }
                    break;
                case R.id.my_comment_f_sing_img:
                    // Fills the viewer list with every image of this row and opens it at the first
                    // one.
                    imageList.clear();
                    imageList.addAll(beans.get(position).getImglist());
                    ShowLargerActivity.start(context,imageList,0);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called from every onResume, so the header follows a login or logout done on another screen;
     * head_portrait is the placeholder for the head image.
     */
    private void updateLoginStatus() {
        if (UserSession.isLoggedIn()) {
            frg_home_no_login.setVisibility(View.GONE);
            frg_home_head.setVisibility(View.VISIBLE);
           ImageLoader.loadWithPlaceholder(context, UserSession.getHeadImageUrl(),frg_home_head,R.mipmap.head_portrait);
        } else {
            frg_home_no_login.setVisibility(View.VISIBLE);
            frg_home_head.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes computed once in initView from the screen width and reused by every bind, so rows
     * don't recompute them.
     */
    int screenWidth;
    int padding;
    int itemSize;
    int spacing;
    LinearLayout.LayoutParams itemLayoutParams;
    FrameLayout.LayoutParams imageLayoutParams;
    FrameLayout.LayoutParams recommendedLayoutParams;
    LinearLayout.LayoutParams bannerLayoutParams;
    LinearLayout.LayoutParams roundLayoutParams;
    int topMargin;
    @BindView(R.id.recommended_layout)
    LinearLayout recommended_layout;
    @BindView(R.id.recommended_one_layout)
    LinearLayout recommended_one_layout;
    @BindView(R.id.recommended_one)
    ImageView recommended_one;
    @BindView(R.id.recommended_one_text)
    TextView recommended_one_text;
    /**
     * Item in the first recommended slot; stays null until a header page with at least two items
     * arrives, and onClick shows a toast while it is null.
     */
    ReportMaterialBean recommendedOneBean;
    @BindView(R.id.recommended_two_layout)
    LinearLayout recommended_two_layout;
    @BindView(R.id.recommended_two)
    ImageView recommended_two;
    @BindView(R.id.recommended_two_text)
    TextView recommended_two_text;
    /**
     * Item in the second recommended slot; set only when the header page has three or more items.
     */
    ReportMaterialBean recommendedTwoBean;

    /**
     * Builds a StyledMediaAdapter over beans; the four layouts match, by name and order, the
     * plain-text, single-image, multi-image and video bind methods. It must run after initView has
     * computed roundLayoutParams and imageLayoutParams, since the bind methods read them.
     */
    private void initRecycler() {
        screenWidth = ScreenUtils.getScreenWidth();
        beans = new ArrayList<>();
        adapter = new StyledMediaAdapter<ReportMaterialBean>(context, beans, R.layout.frg_report_material_item_1,
                R.layout.frg_report_material_item_sing_1,
                R.layout.frg_report_material_item_multi_1,
                R.layout.frg_report_material_item_video) {
            @Override
            public void onBindPlainText(CommonViewHolder holder, ReportMaterialBean item, int position) {
                // Like state and the comment/like taps, bound as MyReportMaterialActivity binds them.
                holder.setImageResourceById(R.id.my_comment_f_links_img, "0".equals(item.getIszan()) ? R.mipmap.fabulous_small : R.mipmap.fabulous_small_s)
                        .setOnItemClick(R.id.my_comment_f_ev, position, itemChildClickListener)
                        .setOnItemClick(R.id.my_comment_f_links_liner, position, itemChildClickListener);
                // Shared text part of every row: author head, nickname, rough time, title and
                // spannable content. The other three bind methods call this first and then add
                // their media.
                holder.setImageCropped(context, item.getHeadimgurl(), R.id.my_comment_f_img)
                        .setTextById(R.id.my_comment_f_nikename, item.getNickname())
                        .setTextById(R.id.my_comment_f_time, item.getRoughTime())
                        .setTextById(R.id.my_comment_f_title, item.getTitle())
                        .setTextById(R.id.my_comment_f_content, item.getSpannableContent(context));
                // Badge from the item type: "0" hides it; "1" shows 已解决 in gray when status is
                // "3", and 进行中 in the theme color otherwise; "2" shows 话题 in light blue.
                TextView type = (TextView) holder.getView(R.id.my_comment_f_type);
                switch (item.getType()) {
                    case "0":
                        type.setVisibility(View.GONE);
                        break;
                    case "1":
                        type.setVisibility(View.VISIBLE);
                        if (item.getStatus().equals("3")){
                            type.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_gray_round_1dp));
                            type.setTextColor(ContextCompat.getColor(context,R.color.gray1));
                            type.setText("已解决");
                        } else {
                            type.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_theme_round_1dp));
                            type.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
                            type.setText("进行中");
                        }
                        break;
                    case "2":
                        type.setVisibility(View.VISIBLE);
                        type.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_stroke_blue_round_1dp));
                        type.setTextColor(ContextCompat.getColor(context,R.color.light_blue));
                        type.setText("话题");
                        break;
                }
            }

            // Adds one image to the shared text part; its rounded frame gets roundLayoutParams
            // (half the screen width high, 7dp top margin), and a tap on the image opens the large
            // viewer through itemChildClickListener.
            @Override
            public void onBindSingleImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                RoundAngleFrameLayout layout = (RoundAngleFrameLayout) holder.getView(R.id.my_comment_f_item_news_round_ly);
                layout.setLayoutParams(roundLayoutParams);
                holder.setImageDirect(context, item.getImgFirst(),R.id.my_comment_f_sing_img);
                holder.setOnItemClick(R.id.my_comment_f_sing_img, position, itemChildClickListener);
            }

            // Adds a three-column image grid to the shared text part; taps in the grid open the
            // row's detail screen (see bindImageList).
            @Override
            public void onBindMultiImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                RecyclerView multiImgRv = (RecyclerView) holder.getView(R.id.my_comment_f_multi_img_rv);
                bindImageList(multiImgRv, item.getImglist(),position);
            }

            // Adds an inline video player to the shared text part, set up with a cover, the first
            // video URL and this row's position.
            @Override
            public void onBindSingleVideo(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                CoverStandardVideoPlayer videoPlayer = (CoverStandardVideoPlayer) holder.getView(R.id.item_news_video_img);
                // Without a pic URL, the cover falls back to the default loading image.
                if (StringUtils.isEmpty(item.getPic())){
                    videoPlayer.loadCoverImage(context,R.mipmap.default_loading_pic);
                } else {
                    videoPlayer.loadCoverImage(context,item.getPic());
                }
                // Only the first entry of videolist is played.
                videoPlayer.setUpVideo(item.getVideolist().get(0), item.getTitle());
                videoPlayer.setTag("ReportMaterialFragment-Recycler");
                // The play position set here is what GSYVideoManager reports back through
                // getPlayPosition, and the scroll listener below compares it with the visible row
                // range.
                videoPlayer.setPlayPosition(position);
                // The fullscreen button opens this player in a fullscreen window; the scroll
                // listener doesn't release a player while fullscreen is active.
                videoPlayer.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        videoPlayer.startWindowFullscreen(context, true, true);
                    }
                });
                videoPlayer.setLockLand(true);
            }
        };
        layoutManager = new LinearLayoutManager(context);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);
        RecyclerHelper.configureRecyclerView(mPullRefreshView);
        // Row tap opens the detail screen with the item id under "b_id": type "1" goes to
        // FollowMaterialDetailsActivity, any other type to LatestMaterialDetailsActivity.
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View clickedView, RecyclerView.ViewHolder vh, int index) {
                // Cleared so that the next onResume, on return from the detail screen, skips
                // GSYVideoManager.onResume; onResume sets it back to true.
                resumeRefresh = false;
                Bundle bundle = new Bundle();
                bundle.putString("b_id",beans.get(index).getId());
                if (beans.get(index).getType().equals("1")) {
                    startActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (beans.get(index).getType().equals("2")){
                    startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                } else {
                    startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        // Tracks the first and last visible rows on every scroll so the inline player can be
        // released once its row is gone.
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
                //不小于0说明有播放
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    //播放项滑出可见范围且非全屏时释放
                    if ((position < firstVisible || position > lastVisible)
                            && !GSYVideoManager.isFullState(getActivity())) {
                        GSYVideoManager.releaseAllVideos();
                        // All rows are rebound after the release, so no row's player view stays
                        // tied to the released playback.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }
    /**
     * Runs on every bind of a multi-image row, so the reused inner RecyclerView gets a new
     * ItemAdapter each time. position is the outer row's position: a tap on any grid cell ignores
     * the cell index and opens the detail screen of the whole row, with the same type rule as the
     * row click.
     */
    private void bindImageList(RecyclerView multiRv, List<String> imgList,int position) {
        BaseListAdapter<String> imageAdapter = new ItemAdapter<String>(context, imgList, R.layout.frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder holder, String s, int position) {
                ImageView imageView = (ImageView) holder.getView(R.id.report_material_img);
                // Each cell is a square of itemSize, a third of the screen width less the 20dp
                // padding.
                imageView.setLayoutParams(imageLayoutParams);
                ImageLoader.load(context,s,imageView);
            }
        };
        // Three columns: a row with five images fills two grid lines, three and two.
        multiRv.setLayoutManager(RecyclerHelper.createGridLayoutManager(context, 3));
        // Recycled rows keep their inner RecyclerView, so the spacing decoration is added only the
        // first time; adding it on every bind would stack the spacing.
        if (multiRv.getItemDecorationCount() == 0){
            multiRv.addItemDecoration(new AdaptiveSpacingDecoration(5,false));
        }
        multiRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View clickedView, RecyclerView.ViewHolder vh, int index) {
                resumeRefresh = false;
                Bundle bundle = new Bundle();
                bundle.putString("b_id",beans.get(position).getId());
                if (beans.get(position).getType().equals("1")) {
                    startActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (beans.get(position).getType().equals("2")){
                    startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                } else {
                    startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        RecyclerHelper.configureRecyclerView(multiRv);
    }

    /**
     * The banner shows exactly one item: the first element of the header page.
     */
    private void setBannerBeans(ReportMaterialBean bean) {
        bannerBeans.clear();
        bannerBeans.add(bean);
        mXBanner.setBannerData(R.layout.layout_custom_view1,bannerBeans);//设置可以显示title的View
    }
    /**
     * Fills the first recommended slot with the item's pic, using the rect loading image as
     * placeholder, and its title.
     */
    private void setRecommendedOne(ReportMaterialBean bean) {
        recommendedOneBean = bean;
        ImageLoader.loadWithPlaceholder(context,bean.getPic(),recommended_one,R.mipmap.default_loading_pic_rect);
        recommended_one_text.setText(bean.getTitle());
    }
    /**
     * Fills the second recommended slot the same way as setRecommendedOne.
     */
    private void setRecommendedTwo(ReportMaterialBean bean) {
        recommendedTwoBean = bean;
        ImageLoader.loadWithPlaceholder(context,bean.getPic(),recommended_two,R.mipmap.default_loading_pic_rect);
        recommended_two_text.setText(bean.getTitle());
    }

    /**
     * Sets up the empty state, computes all size parameters from the screen width, wires the
     * banner loader and click listener, and builds the list last, because initRecycler reads those
     * sizes.
     */
    @Override
    public void initView() {
        super.initViews();
        super.setEmptyState(R.mipmap.g_knock_empty, R.string.data_null_knock);
        screenWidth = ScreenUtils.getScreenWidth();

        padding = DensityUtils.dp2px(20);
        // Example on a 1080 px screen at density 3: padding is 60 px and itemSize is (1080 - 60) /
        // 3 = 340 px; the integer division drops any remainder.
        itemSize = (screenWidth - padding) / 3;
        spacing = DensityUtils.dp2px(5);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.height = screenWidth / 2;
        itemLayoutParams.width = screenWidth / 4;

        imageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.height = itemSize;
        imageLayoutParams.width = itemSize;

        // The banner is half the screen width high: 540 px on a 1080 px screen.
        bannerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 2);
        mXBanner.setLayoutParams(bannerLayoutParams);

        recommendedLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Two square recommended images with 30dp left for the gaps: (1080 - 90) / 2 = 495 px on a
        // 1080 px screen at density 3.
        recommendedLayoutParams.width = (screenWidth - DensityUtils.dp2px(30)) / 2;
        recommendedLayoutParams.height = recommendedLayoutParams.width;
        recommended_one.setLayoutParams(recommendedLayoutParams);
        recommended_two.setLayoutParams(recommendedLayoutParams);

        // Used by single-image rows: full width, half the screen width high, with a 7dp top
        // margin.
        roundLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 2);
        topMargin = DensityUtils.dp2px(7);
        roundLayoutParams.setMargins(0,topMargin,0,0);

        // Reads the title from bannerBeans by position and the image from the model; both come
        // from the same list given to setBannerData.
        mXBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                RoundImageView imageView = (RoundImageView)view.findViewById(R.id.xbanner_img);
                TextView textView = (TextView)view.findViewById(R.id.xbanner_tv);
                textView.setText(bannerBeans.get(position).getTitle());
                ImageLoader.load(context,((ReportMaterialBean)model).getPic(),imageView);
            }
        });

        // Banner tap opens the detail screen with the same type rule as a row tap, and likewise
        // clears resumeRefresh.
        mXBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                resumeRefresh = false;
                ReportMaterialBean bean = bannerBeans.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("b_id",bean.getId());
                if (bean.getType().equals("1")) {
                    startActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (bean.getType().equals("2")){
                    startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                } else {
                    startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        initRecycler();
    }

    @Override
    public void loadData() {
        // Only a refresh reloads the header: three items (tpp 3) from offset 0, answered by
        // showReportMaterialsPage.
        if (this.isRefreshMode()) {
            HashMap<String, Object> m0_page_params = new HashMap<>();
            m0_page_params.put("tpp",3);
            m0_page_params.put("loadnum",0);
            HashMap<String, String> vmap0 = new HashMap<>();
            // wid and token are added only when non-empty, so a logged-out user requests the feed
            // without them.
            if (StringUtils.isNotEmpty(UserSession.getUserId()))
                vmap0.put("wid", UserSession.getUserId());
            if (StringUtils.isNotEmpty(UserSession.getToken()))
                vmap0.put("token", UserSession.getToken());
            vmap0.put("type","all");
            getPresenter().loadReportMaterialsForPage(ParamUtils.toStrings(m0_page_params),vmap0);
        }

        // List page of getPageSize() items, answered by showReportMaterials.
        HashMap<String, Object> m_page_params = new HashMap<>();
        m_page_params.put("tpp", getPageSize());
        if (this.isRefreshMode()) {
            // On refresh loadnum is 3, equal to the header's tpp; on load-more it is the item
            // count plus 3, so with 20 rows shown the next request uses loadnum 23.
            m_page_params.put("loadnum", 3);
        } else {
            m_page_params.put("loadnum", adapter.getItemCount() + 3);
        }
        HashMap<String, String> vmap = new HashMap<>();
        if (StringUtils.isNotEmpty(UserSession.getUserId()))
            vmap.put("wid", UserSession.getUserId());
        if (StringUtils.isNotEmpty(UserSession.getToken()))
            vmap.put("token", UserSession.getToken());
        vmap.put("type","all");
        getPresenter().loadReportMaterials(ParamUtils.toStrings(m_page_params),vmap);

    }


    /**
     * Header load failed: the error is shown and both the banner and the recommended block are
     * hidden.
     */
    @Override
    public void showNewsError(String error) {
        showErrorMessage(error);
        mXBanner.setVisibility(View.GONE);
        recommended_layout.setVisibility(View.GONE);
    }

    /**
     * A refresh replaces the list and a load-more appends to it; finishLoad gets the new total row
     * count.
     */
    @Override
    public void showReportMaterials(List<ReportMaterialBean> reportMaterialBeans) {
        if (this.isRefreshMode()) {
            beans.clear();
        }
        beans.addAll(reportMaterialBeans);
        adapter.notifyDataSetChanged();
        finishLoad(adapter.getItemCount());
    }

    /**
     * Only code 403 is acted on: the session is cleared and the login screen opened. Other codes
     * leave the row unchanged.
     */
    @Override
    public void showNewsLikeProgress(int errorCode) {
        if (errorCode == 403) {
            UserSession.logout();
            startActivity(LoginActivity.class);
        }
    }
    /**
     * Copies the server's iszan and likes into the tapped row as strings and redraws only that
     * row; iszan "0" draws the unliked icon in onBindPlainText.
     */
    @Override
    public void showNewsLike(NewsLikeBean bean) {
        if (clickedPosition >= 0) {
            beans.get(clickedPosition).setIszan(""+ bean.getIszan());
            beans.get(clickedPosition).setLikes("" + bean.getLikes());
            adapter.notifyItemChanged(clickedPosition);
        }
    }

    @Override
    public NewsReportPresenter initPresenter() {
        return new NewsReportPresenter(this);
    }

    /**
     * True except between a tap that opens a detail screen and the next onResume; while false,
     * onResume doesn't resume the video.
     */
    boolean resumeRefresh = true;

    /**
     * Header buttons: release and recommended slots require state or login, the rest open screens
     * directly.
     */
    @OnClick({R.id.frg_home_login_status,R.id.release_img,
            R.id.release_tv,R.id.frg_home_search,
            R.id.frg_report_material_latest_tv,R.id.frg_report_material_follow_tv,R.id.frg_report_material_conversation_tv,
            R.id.frg_report_material_recommended_one_layout,R.id.frg_report_material_recommended_two_layout
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frg_home_login_status:
                if (UserSession.isLoggedIn()) {
                    // Logged in: posts HomeTabEvent(4) on EventBus instead of opening a screen;
                    // logged out: opens login.
                    EventBusUtils.post(new HomeTabEvent(4));
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.frg_home_search:
                startActivity(SearchActivity.class);
                break;
            case R.id.release_img:
            case R.id.release_tv:
                if (UserSession.isLoggedIn()) {
                    startActivity(ReportMaterialActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.frg_report_material_latest_tv:
                startActivity(LatestActivity.class);
                break;
            case R.id.frg_report_material_follow_tv:
                startActivity(FollowActivity.class);
                break;
            case R.id.frg_report_material_conversation_tv:
                startActivity(ConversationActivity.class);
                break;
            // Recommended slots open the detail screen with the same type rule as rows, or show
            // 数据获取失败 if no item has loaded for that slot.
            case R.id.frg_report_material_recommended_one_layout:
                if (recommendedOneBean != null){
                    resumeRefresh = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("b_id",recommendedOneBean.getId());
                    if (recommendedOneBean.getType().equals("1")) {
                        startActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                    } else if (recommendedOneBean.getType().equals("2")){
                        startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                    } else {
                        startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                    }
                }else {
                    showToast("数据获取失败");
                }
                break;
            case R.id.frg_report_material_recommended_two_layout:
                if (recommendedTwoBean != null){
                    resumeRefresh = false;
                    Bundle bundle = new Bundle();
                    bundle.putString("b_id",recommendedTwoBean.getId());
                    if (recommendedTwoBean.getType().equals("1")) {
                        startActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                    } else if (recommendedTwoBean.getType().equals("2")){
                        startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                    } else {
                        startActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                    }
                }else {
                    showToast("数据获取失败");
                }
                break;
            default:
                break;
        }
    }


    /**
     * Releases all GSYVideoManager players so no video keeps playing after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    /**
     * Runs on the main thread; the event index must be a valid position in beans. selected adds
     * one to the row's booknum, otherwise one is taken off, and only that row is redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialCommentChangeEvent(FlaggedIndex flaggedIndex) {
        if (flaggedIndex.selected) {
            beans.get(flaggedIndex.getIndex()).addBooknum();
        } else {
            beans.get(flaggedIndex.getIndex()).cancelBooknum();
        }
        adapter.notifyItemChanged(flaggedIndex.getIndex());
    }

    /**
     * Pauses the shared player whenever the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    /**
     * The video is resumed only when the flag was not cleared by a detail-screen tap; the flag is
     * then reset, so the next plain resume resumes the video again.
     */
    @Override
    public void onResume() {
        if (resumeRefresh) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        updateLoginStatus();
        if (!resumeRefresh){
            resumeRefresh = true;
        }
    }


    /**
     * Header page: an empty or null list hides the banner and the recommended block. One item
     * fills only the banner; two fill the banner and the first slot; three or more fill the banner
     * and both slots, and items past the third are ignored.
     */
    @Override
    public void showReportMaterialsPage(List<ReportMaterialBean> reportMaterialBeans) {
        if (StringUtils.isListNotEmpty(reportMaterialBeans)){
            mXBanner.setVisibility(View.VISIBLE);
            if (reportMaterialBeans.size() == 1){
                setBannerBeans(reportMaterialBeans.get(0));
                recommended_layout.setVisibility(View.GONE);
            } else if (reportMaterialBeans.size() == 2){
                recommended_layout.setVisibility(View.VISIBLE);
                // The second slot is hidden; recommendedTwoBean keeps any item from an earlier
                // load but can't be tapped while its layout is gone.
                recommended_two_layout.setVisibility(View.GONE);
                setBannerBeans(reportMaterialBeans.get(0));
                setRecommendedOne(reportMaterialBeans.get(1));
            } else {
                recommended_layout.setVisibility(View.VISIBLE);
                recommended_two_layout.setVisibility(View.VISIBLE);
                setBannerBeans(reportMaterialBeans.get(0));
                setRecommendedOne(reportMaterialBeans.get(1));
                setRecommendedTwo(reportMaterialBeans.get(2));
            }
        } else {
            mXBanner.setVisibility(View.GONE);
            recommended_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Releases all videos when the fragment stops being visible in its pager, before the base
     * class gets the hint.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (!isVisibleToUser) {
            GSYVideoManager.releaseAllVideos();
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Shows the message through the base class, with no change to the list.
     */
    public void showErrorMessage(String msg) {
        showMessage(msg);
    }

    /**
     * List load failed: shows the message and ends the refresh state with the current row count,
     * leaving the rows already shown in place.
     */
    @Override
    public void showReportError(String error) {
        showMessage(error);
        finishRefresh(adapter.getItemCount());
    }
}
