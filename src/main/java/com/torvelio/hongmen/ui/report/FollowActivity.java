/*
 * Shows a paged list of report materials of type "1" (精彩事件跟进) in one RecyclerView. Data comes
 * through NewsReportPresenter, and a StyledMediaAdapter renders it with separate layouts for text,
 * single-image, image-grid and video rows. loadData builds a request from the refresh state and
 * the current item count. The presenter answers through showReportMaterials, showNewsLike or the
 * error callbacks, which change the shared materials list and notify the adapter. Video goes
 * through the GSYVideoManager singleton: it is released when the playing row scrolls out of view
 * or the activity is destroyed, and it pauses and resumes with the lifecycle unless a detail
 * navigation cleared shouldResumeVideo.
 */
package com.torvelio.hongmen.ui.report;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import app.common.UserSession;
import ui.decoration.AdaptiveSpacingDecoration;
import divider.DividerUtils;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import listener.OnItemChildClickListener;
import app.adapter.media.StyledMediaAdapter;
import app.recycler.CommonViewHolder;
import app.report.NewsReportPresenter;
import app.report.NewsReportView;
import util.StringUtils;
import util.DensityUtils;
import util.ScreenUtils;

import butterknife.BindView;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;
import com.torvelio.hongmen.widget.RoundAngleFrameLayout;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.photopicker.ShowLargerActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import params.ParamUtils;

/**
 * Implements NewsReportView so that the presenter returned by createPresenter can push list
 * results, like results and errors back into this screen.
 */
@LayoutId(R.layout.act_follow)
public class FollowActivity extends BaseActivity<NewsReportPresenter> implements NewsReportView {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    /**
     * This is the same list instance handed to the adapter, so showReportMaterials and
     * showNewsLike change it and then notify the adapter; the click listeners index it by adapter
     * position.
     */
    private List<ReportMaterialBean> materials;
    private StyledMediaAdapter<ReportMaterialBean> adapter;

    LinearLayoutManager layoutManager;
    /**
     * All sizes are in pixels and are set in initView from the screen width and dp conversions.
     */
    int screenWidth, horizontalPadding, imageSize, itemSpacing;
    LinearLayout.LayoutParams listItemParams, newsRoundParams;
    FrameLayout.LayoutParams imageParams;
    int newsMargin;


    @Override
    public NewsReportPresenter createPresenter() {
        return new NewsReportPresenter(this);
    }

    @Override
    public void initView() {
        setTitleText("精彩事件跟进");
        super.initRefresh();
        super.setEmptyView(R.mipmap.g_knock_empty, R.string.data_null_knock);
        screenWidth = ScreenUtils.getScreenWidth();
        horizontalPadding = DensityUtils.dp2px(20);
        // The image cell size is one third of the screen width after 20dp of padding; for example,
        // on a 1080px screen at density 3, (1080 - 60) / 3 = 340px.
        imageSize = (screenWidth - horizontalPadding) / 3;
        itemSpacing = DensityUtils.dp2px(5);

        listItemParams = new LinearLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // On a 1080px screen this gives a height of 540 and a width of 270.
        listItemParams.height = screenWidth / 2;
        listItemParams.width = screenWidth / 4;

        imageParams = new FrameLayout.LayoutParams(ViewGroup
                .LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.WRAP_CONTENT);
        // Grid cells are square, imageSize on both sides; setupImageGrid applies this one instance
        // to every grid image.
        imageParams.height = imageParams.width = imageSize;

        // This one instance is shared by every single-image row: full width, half the screen tall
        // (540px on a 1080px screen), with a 7dp top margin (21px at density 3).
        newsRoundParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth / 2);
        newsMargin = DensityUtils.dp2px(7);
        newsRoundParams.setMargins(0, newsMargin, 0, 0);

        setupRecyclerViews();
    }

    @Override
    public void loadData() {
        // A refresh always restarts at loadnum 0, so it never continues from earlier results; a
        // load-more passes adapter.getItemCount() instead. "tpp" carries the page size.
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("tpp", getPageSize());
        if (isRefresh()) {
            parmas.put("loadnum", 0);
        } else {
            parmas.put("loadnum", adapter.getItemCount());
        }
        // Identity values go in a separate string map, and wid and token are added only when
        // non-empty, so a logged-out request carries only type.
        Map<String, String> parmas1 = new HashMap<>();
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            parmas1.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            parmas1.put("token", UserSession.getToken());
        }
        parmas1.put("type", "1"); //精彩事件跟进
        // The first map is converted to strings through ParamUtils.toStrings; the reply arrives in
        // showReportMaterials or showReportError.
        getPresenter().loadReportMaterials(ParamUtils.toStrings(parmas), parmas1);
    }


    private void setupRecyclerViews() {
        screenWidth = ScreenUtils.getScreenWidth();
        this.materials = new ArrayList<>();
        // Passes the shared list and one layout for each row kind; each media override below first
        // calls onBindPlainText to fill the common header, text, like and status views, then adds
        // its own media.
        adapter = new StyledMediaAdapter<ReportMaterialBean>(mContext, this.materials,
                R.layout.frg_report_material_item_1,
                R.layout.frg_report_material_item_sing_1,
                R.layout.frg_report_material_item_multi_1,
                R.layout.frg_report_material_item_video
        ) {
            @Override
            public void onBindSingleImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                RoundAngleFrameLayout round = holder.getView(R.id.my_comment_f_item_news_round_ly);
                // Setting the shared newsRoundParams on each single-image row gives them all the
                // half-screen height and top margin.
                round.setLayoutParams(newsRoundParams);
                holder.setImageDirect(context, item.getImgFirst(), R.id.my_comment_f_sing_img);
                // A tap on the single image goes through onItemChildClickListener, which opens the
                // large-image viewer.
                holder.setOnItemClick(R.id.my_comment_f_sing_img, position, onItemChildClickListener);
            }

            @Override
            public void onBindMultiImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                RecyclerView multiImgRecyclerView = holder.getView(R.id.my_comment_f_multi_img_rv);
                // A new grid adapter is built on every bind from this row's image list; position
                // is captured so that a grid tap opens this row's detail.
                setupImageGrid(multiImgRecyclerView, item.getImglist(), position);
            }

            @Override
            public void onBindSingleVideo(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                final CoverStandardVideoPlayer player = holder.getView(R.id.item_news_video_img);
                // An empty cover URL falls back to the default loading picture.
                if (StringUtils.isEmpty(item.getPic())) {
                    player.loadCoverImage(context, R.mipmap.default_loading_pic);
                } else {
                    player.loadCoverImage(context, item.getPic());
                }
                // Only the first entry of getVideolist() is played, so video rows need at least
                // one URL.
                player.setUpVideo(item.getVideolist().get(0), item.getTitle());
                player.setTag("FollowActivity-Recycler");
                // The play position is what onScrolled compares with the visible range to decide
                // whether to release the player.
                player.setPlayPosition(position);
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //沉浸式播放，直接设置全屏
                        player.startWindowFullscreen(context, true, true);
                    }
                });
                player.setLockLand(true);
            }

            @Override
            public void onBindPlainText(CommonViewHolder holder, final ReportMaterialBean item, int position) {
                // Like state and the comment/like taps, bound as MyReportMaterialActivity binds them.
                holder.setImageResourceById(R.id.my_comment_f_links_img, "0".equals(item.getIszan()) ? R.mipmap.fabulous_small : R.mipmap.fabulous_small_s)
                        .setOnItemClick(R.id.my_comment_f_ev, position, onItemChildClickListener)
                        .setOnItemClick(R.id.my_comment_f_links_liner, position, onItemChildClickListener);
                holder.setImageDirect(context, item.getHeadimgurl(), R.id.my_comment_f_img)
                        .setTextById(R.id.my_comment_f_nikename, item.getNickname())
                        .setTextById(R.id.my_comment_f_time, item.getRoughTime())
                        .setTextById(R.id.my_comment_f_title, item.getTitle())
                        .setTextById(R.id.my_comment_f_content, item.getSpannableContent(context));
                TextView titleTv = holder.getView(R.id.my_comment_f_type);
                // Status "3" gives a gray 已解决 (resolved) badge and any other status a themed 进行中
                // (in progress) badge; getStatus() must not be null here, since equals is called
                // on it.
                if (item.getStatus().equals("3")) {
                    titleTv.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.shape_stroke_gray_round_1dp));
                    titleTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.gray1));
                    titleTv.setText("已解决");
                } else {
                    titleTv.setBackground(androidx.core.content.ContextCompat.getDrawable(context, R.drawable.shape_stroke_theme_round_1dp));
                    titleTv.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.theme_color));
                    titleTv.setText("进行中");
                }
            }
        };
        layoutManager = new LinearLayoutManager(mContext);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.lineDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);

        // Clearing shouldResumeVideo makes the next onResume skip GSYVideoManager.onResume. Type
        // "1" opens FollowMaterialDetailsActivity, and every other type, "2" included, opens
        // LatestMaterialDetailsActivity, with the id under "b_id".
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {
                shouldResumeVideo = false;
                Bundle data = new Bundle();
                data.putString("b_id",materials.get(position).getId());
                if (materials.get(position).getType().equals("1")){
                    openActivityWithBundle(FollowMaterialDetailsActivity.class, data);
                }else if (materials.get(position).getType().equals("2")){
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, data);
                }else {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, data);
                }
            }
        });

        //视频播放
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
                // A play position of 0 or more means some player is active. For example, if it is
                // 2 and rows 4 to 8 are visible, 2 < 4, so the video is released unless it is
                // fullscreen.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    if ((position < firstVisible || position > lastVisible)) {
                        //如果滑出去了上面和下面
                        //是否全屏
                        if (!GSYVideoManager.isFullState(FollowActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding every row after the release sets the released player's row
                            // up afresh.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * One list reused for the image viewer; it is cleared and refilled on each single-image tap.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    /**
     * Stays -1 until the first like tap; showNewsLike ignores responses while it is negative.
     */
    int likePosition = -1;

    private OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            int id = view.getId();
            // Comment tap: a logged-out user goes to login; otherwise the comments screen opens
            // with the material id and row position.
            if (id == R.id.my_comment_f_ev) {
                if (UserSession.isLoggedOut()) {
                    openActivity(LoginActivity.class);
                    return;
                }
                Bundle data = MateralAllCommentsActivity.createArguments(materials.get(position).getId(), position);
                openActivityWithBundle(MateralAllCommentsActivity.class, data);
            } else if (id == R.id.my_comment_f_links_liner) {
                if (UserSession.isLoggedIn()) {
                    // The row is recorded before the asynchronous like request, so showNewsLike
                    // can update that row when the response arrives.
                    likePosition = position;
                    HashMap<String, String> parmas = new HashMap<>();
                    parmas.put("wid", UserSession.getUserId());
                    parmas.put("token", UserSession.getToken());
                    getPresenter().loadNewsLike(materials.get(position).getId(), parmas);
                } else {
                    openActivity(LoginActivity.class);
                }
            } else if (id == R.id.my_comment_f_sing_img) {
                imageUrls.clear();
                // The viewer gets the material's whole image list and starts at index 0.
                imageUrls.addAll(materials.get(position).getImglist());
                ShowLargerActivity.start(mContext, imageUrls, 0);
            }
        }
    };

    /**
     * Builds a three-column grid for one row's image URLs; it runs on every bind of a multi-image
     * row.
     */
    private void setupImageGrid(RecyclerView multiImgRecyclerView, List<String> urlList, int viewPos) {

        BaseListAdapter<String> imgGridAdapter = new ItemAdapter<String>(mContext, urlList, R.layout
                .frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder holder, String item, int position) {
                ImageView imageView = holder.getView(R.id.report_material_img);
                imageView.setLayoutParams(imageParams);
                ImageLoader.load(context, item, imageView);
            }
        };
        multiImgRecyclerView.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // The grid RecyclerView is recycled across rows, so the spacing decoration is added only
        // once; without this check each rebind would stack another 5f gap.
        if (multiImgRecyclerView.getItemDecorationCount() == 0) {
            AdaptiveSpacingDecoration decoration = new AdaptiveSpacingDecoration(5f, false);
            multiImgRecyclerView.addItemDecoration(decoration);
        }
        multiImgRecyclerView.setAdapter(imgGridAdapter);

        // A grid tap ignores the tapped image's index and opens the detail for the row at viewPos,
        // picked by type as for a row click.
        imgGridAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder vh, int position) {

                shouldResumeVideo = false;
                Bundle data = new Bundle();
                data.putString("b_id", materials.get(viewPos).getId());
                if (materials.get(viewPos).getType().equals("1")){
                    openActivityWithBundle(FollowMaterialDetailsActivity.class, data);
                }else if (materials.get(viewPos).getType().equals("2")){
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, data);
                }else {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, data);
                }
            }
        });

        RecyclerHelper.configureRecyclerView(multiImgRecyclerView);

    }



    @Override
    public void showReportMaterials(List<ReportMaterialBean> content) {
        // A refresh replaces the list and a load-more appends to it. For example, with 10 rows and
        // 10 new items the count becomes 20, which is the next loadnum. onLoadSuccess gets the
        // total.
        if (isRefresh()) this.materials.clear();
        this.materials.addAll(content);
        adapter.notifyDataSetChanged();
        onLoadSuccess(adapter.getItemCount());
    }

    @Override
    public void showNewsLikeProgress(int id) {

    }

    @Override
    public void showNewsLike(NewsLikeBean bean) {
        // The like state goes into the row whose like was tapped (rows show no count).
        if (likePosition >= 0) {
            // iszan is stored as a string so the "0" check in onBindPlainText applies;
            // notifyItemChanged rebinds only that row.
            materials.get(likePosition).setIszan("" + bean.getIszan());
            adapter.notifyItemChanged(likePosition);
        }
    }

    @Override
    public void showReportError(String errorMsg) {
        showToast(errorMsg);
        // The current count goes to onLoadFailed, so existing rows are kept after a failed page.
        onLoadFailed(adapter.getItemCount());
    }

    public void showActionError(String errorMsg) {
        showToast(errorMsg);
    }

    @Override
    public void showReportMaterialsPage(List<ReportMaterialBean> content) {

    }

    @Override
    public void showNewsError(String errorMsg) {

    }

    /**
     * 视频处理相关
     */
    boolean shouldResumeVideo = true;

    @Override
    public void onPause() {
        super.onPause();
        // Any playing video is paused on every pause.
        GSYVideoManager.onPause();
    }

    /**
     * The video resumes before super.onResume only when no detail screen was opened; the flag is
     * then set back to true, so later resumes (for example, returning from the background) resume
     * the video again.
     */
    @Override
    public void onResume() {
        if (shouldResumeVideo) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        if (!shouldResumeVideo)
            shouldResumeVideo = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared manager's players are released when this screen is destroyed.
        GSYVideoManager.releaseAllVideos();
    }


}
