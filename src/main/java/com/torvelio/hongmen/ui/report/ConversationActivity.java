/*
 * Shows a pull-to-refresh, paged list of report materials, each row bound through one of four
 * layouts: plain text, a single image, an image grid or a video. initView works out image sizes
 * from the screen width and then calls initRecycler, which builds the adapter over the shared
 * materials list. loadData asks the presenter for a page, and the presenter's callbacks
 * (showReportMaterials, showNewsLike) write into that list and refresh the adapter. Row taps open
 * a detail page, and child taps open comments, send a like or show an image full size. A playing
 * video is released once its row scrolls out of view, and playVideoOnResume decides whether
 * returning to the screen resumes playback.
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

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;

import annotation.LayoutId;

import ui.decoration.AdaptiveSpacingDecoration;

import divider.DividerUtils;

import app.recycler.CommonViewHolder;

import app.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.OnItemChildClickListener;

import app.adapter.media.StyledMediaAdapter;

import app.layout.RecyclerHelper;

import app.report.NewsReportPresenter;
import app.report.NewsReportView;

import app.common.UserSession;

import util.StringUtils;

import util.DensityUtils;
import util.ScreenUtils;
import params.ParamUtils;

@LayoutId(R.layout.act_conversation)
public class ConversationActivity extends BaseActivity<NewsReportPresenter> implements NewsReportView {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    int screenWidth;
    LinearLayout.LayoutParams imageLayoutParams;
    FrameLayout.LayoutParams squareImageParams;
    LinearLayout.LayoutParams newsRoundLayoutParams;
    /**
     * Shared buffer for the full-size image viewer, cleared and refilled on each single-image tap.
     */
    ArrayList<String> imageUrls = new ArrayList<>();
    int imageSize;
    int sidePaddingPx;
    int itemSpacingPx;
    int cardMarginPx;
    LinearLayoutManager layoutManager;

    //素材列表
    private List<ReportMaterialBean> materials;
    /**
     * Built over the same list object as materials, so the in-place changes made by
     * showReportMaterials and showNewsLike reach the adapter once it is notified.
     */
    private StyledMediaAdapter<ReportMaterialBean> adapter;

    /**
     * Fills a row's nested three-column grid with square images. Any image tap opens the detail
     * page of the material at materialPosition, not the image itself.
     */
    private void bindImageGrid(RecyclerView recyclerView, final List<String> urls, final int materialPosition) {
        BaseListAdapter<String> adapter = new ItemAdapter<String>(
                mContext, urls, R.layout.frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder vh, String item, int pos) {
                ImageView imageView = (ImageView) vh.getView(R.id.report_material_img);
                imageView.setLayoutParams(squareImageParams);
                ImageLoader.load(context, item, imageView);
            }
        };
        recyclerView.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // Recycled rows hand back a RecyclerView that already has its decoration, and adding
        // another each bind would stack the spacing.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new AdaptiveSpacingDecoration(5F, false));
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                // Set before leaving, so that onResume does not restart the video when the user
                // comes back from the detail page.
                playVideoOnResume = false;
                Bundle bundle = new Bundle();
                bundle.putString("b_id", materials.get(materialPosition).getId());
                // Type "1" opens the follow detail page. Every other value, "2" included, opens
                // the latest detail page.
                if (materials.get(materialPosition).getType().equals("1")) {
                    openActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (materials.get(materialPosition).getType().equals("2")) {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                } else {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        RecyclerHelper.configureRecyclerView(recyclerView);
    }

    /**
     * Must run after initView has built the layout params, because the bind methods below read
     * squareImageParams and newsRoundLayoutParams.
     */
    private void initRecycler() {
        screenWidth = ScreenUtils.getScreenWidth();
        materials = new ArrayList<>();
        adapter = new StyledMediaAdapter<ReportMaterialBean>(mContext, materials,
                R.layout.frg_report_material_item_1, R.layout.frg_report_material_item_sing_1,
                R.layout.frg_report_material_item_multi_1, R.layout.frg_report_material_item_video) {
            @Override
            public void onBindMultiImage(CommonViewHolder vh, ReportMaterialBean m, int pos) {
                // Every rich layout first binds the shared header and text fields through
                // onBindPlainText, then adds its own media.
                onBindPlainText(vh, m, pos);
                RecyclerView rv = (RecyclerView) vh.getView(R.id.my_comment_f_multi_img_rv);
                bindImageGrid(rv, m.getImglist(), pos);
            }

            @Override
            public void onBindPlainText(CommonViewHolder vh, ReportMaterialBean builtinMaterial, int pos) {
                // Like state and the comment/like taps, bound as MyReportMaterialActivity binds them.
                vh.setImageResourceById(R.id.my_comment_f_links_img, "0".equals(builtinMaterial.getIszan()) ? R.mipmap.fabulous_small : R.mipmap.fabulous_small_s)
                        .setOnItemClick(R.id.my_comment_f_ev, pos, itemClickListener)
                        .setOnItemClick(R.id.my_comment_f_links_liner, pos, itemClickListener);
                // Avatar, nickname, rough time, title and styled content are filled from the bean
                // on every bind, so recycled rows never keep old values.
                vh.setImageCropped(context, builtinMaterial.getHeadimgurl(), R.id.my_comment_f_img)
                        .setTextById(R.id.my_comment_f_nikename, builtinMaterial.getNickname())
                        .setTextById(R.id.my_comment_f_time, builtinMaterial.getRoughTime())
                        .setTextById(R.id.my_comment_f_title, builtinMaterial.getTitle())
                        .setTextById(R.id.my_comment_f_content, builtinMaterial.getSpannableContent(context));

                // The type label gets the same blue outline, colour and fixed text on every row,
                // whatever the material's type.
                TextView typeView = (TextView) vh.getView(R.id.my_comment_f_type);
                typeView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_blue_round_1dp));
                typeView.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
                typeView.setText("话题");
            }

            @Override
            public void onBindSingleImage(CommonViewHolder vh, ReportMaterialBean builtinMaterial, int pos) {
                onBindPlainText(vh, builtinMaterial, pos);
                RoundAngleFrameLayout rafl = (RoundAngleFrameLayout) vh.getView(R.id.my_comment_f_item_news_round_ly);
                // The single-image frame has a height of half the screen width, set up in
                // initView.
                rafl.setLayoutParams(newsRoundLayoutParams);
                // The tap on this image reaches itemClickListener's single-image case, which opens
                // the material's whole image list at index 0.
                vh.setImageDirect(context, builtinMaterial.getImgFirst(), R.id.my_comment_f_sing_img);
                vh.setOnItemClick(R.id.my_comment_f_sing_img, pos, itemClickListener);
            }

            @Override
            public void onBindSingleVideo(CommonViewHolder vh, ReportMaterialBean builtinMaterial, int pos) {
                onBindPlainText(vh, builtinMaterial, pos);
                final CoverStandardVideoPlayer player = (CoverStandardVideoPlayer) vh.getView(R.id.item_news_video_img);
                // An empty picture URL falls back to the bundled loading image as the cover.
                if (StringUtils.isEmpty(builtinMaterial.getPic())) {
                    player.loadCoverImage(context, R.mipmap.default_loading_pic);
                } else {
                    player.loadCoverImage(context, builtinMaterial.getPic());
                }
                // Only the first entry of the video list is played.
                player.setUpVideo((String) builtinMaterial.getVideolist().get(0),
                        builtinMaterial.getTitle());
                // The tag and play position let GSYVideoManager report which row is playing, and
                // the scroll listener compares that position with the visible range.
                player.setTag("ConversationActivity-Recycler");
                player.setPlayPosition(pos);
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        player.startWindowFullscreen(context, true, true);
                    }
                });

                player.setLockLand(true);
            }
        };
        layoutManager = new LinearLayoutManager(mContext);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, RecyclerView.ViewHolder viewHolder, int position) {
                playVideoOnResume = false;
                Bundle bundle = new Bundle();
                bundle.putString("b_id", materials.get(position).getId());
                if (materials.get(position).getType().equals("1")) {
                    openActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (materials.get(position).getType().equals("2")) {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                } else {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        // Stops a video once its row leaves the screen, so playback does not go on out of sight.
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
                //计算可见的item位置
                firstVisible = layoutManager.findFirstVisibleItemPosition();

                lastVisible = layoutManager.findLastVisibleItemPosition();
                // A negative play position means nothing is playing, so the visible range is not
                // checked.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    //大于等于0说明有播放
                    //当前播放的位置
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Example: with rows 3 to 6 visible and the video at position 8, position is
                    // above lastVisible, so the video is released.
                    if (position < firstVisible || position > lastVisible) {
                        // A video in fullscreen keeps playing even when its row has scrolled away.
                        if (!GSYVideoManager.isFullState(ConversationActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinds all rows, so the released player's row goes back to showing
                            // its cover.
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    /**
     * Handles child views tapped inside a row. Position is the row index in materials.
     */
    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            switch (view.getId()) {
                case R.id.my_comment_f_ev://评论
                    // Logged-out users are sent to login instead of to the comments page.
                    if (UserSession.isLoggedOut()) {
                        openActivity(LoginActivity.class);
                        return;
                    }
                    // The material id and the row position are passed to the comments page.
                    Bundle bundle = MateralAllCommentsActivity.createArguments(materials.get(position).getId(), position);
                    openActivityWithBundle(MateralAllCommentsActivity.class, bundle);
                    break;
                case R.id.my_comment_f_links_liner://点赞
                    if (UserSession.isLoggedIn()) {
                        // Remembered so that showNewsLike can update this row when the presenter
                        // replies.
                        likeItemPosition = position;
                        HashMap<String, String> mParams = new HashMap<>();
                        mParams.put("wid", UserSession.getUserId());
                        mParams.put("token", UserSession.getToken());
                        getPresenter().loadNewsLike(materials.get(position).getId(), mParams);
                    } else {
                        openActivity(LoginActivity.class);//  登录页
                    }
                    break;
                case R.id.my_comment_f_sing_img://单张图
                    // The buffer is cleared before refilling, so images from an earlier tap never
                    // carry over.
                    imageUrls.clear();
                    imageUrls.addAll(materials.get(position).getImglist());
                    ShowLargerActivity.start(mContext, imageUrls, 0);
                    break;
            }
        }
    };

    @Override
    public void showReportMaterials(List<ReportMaterialBean> beans) {
        // A refresh replaces the list. A load-more appends the new page to the rows already shown.
        if (isRefresh()) {
            materials.clear();
        }
        materials.addAll(beans);
        adapter.notifyDataSetChanged();
        // The new item count is passed so the base class can end the refresh or load-more state.
        finishLoading(adapter.getItemCount());
    }

    /**
     * 点赞的条目位置
     */
    int likeItemPosition = -1;

    /**
     * 是否在列表页面
     */
    boolean playVideoOnResume = true;

    /**
     * Sizes are computed here once, before initRecycler builds the adapter that uses them.
     */
    @Override
    public void initView() {
        setTitleText("帮小编|话题大家谈");
        super.initRefreshLayout();
        super.setEmptyView(R.mipmap.g_knock_empty, R.string.data_null_conversation);
        screenWidth = ScreenUtils.getScreenWidth();
        sidePaddingPx = DensityUtils.dp2px(20);
        // Example: with a 1080 px screen and dp2px(20) returning 60, each grid image is (1080 −
        // 60) / 3 = 340 px.
        imageSize = (screenWidth - sidePaddingPx) / 3;
        itemSpacingPx = DensityUtils.dp2px(5);
        imageLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLayoutParams.height = screenWidth / 2;
        imageLayoutParams.width = screenWidth / 4;

        squareImageParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width and height both get imageSize, which makes every grid cell square.
        squareImageParams.height = squareImageParams.width = imageSize;

        //设置默认图片的高度为1/2显示
        newsRoundLayoutParams = new LinearLayout.LayoutParams((ViewGroup.LayoutParams.MATCH_PARENT), screenWidth / 2);
        cardMarginPx = DensityUtils.dp2px(7);
        newsRoundLayoutParams.setMargins(0, cardMarginPx, 0, 0);
        // Called last, after every layout param that the bind methods read has been set.
        initRecycler();
    }

    /**
     * Example: with a page size of 10 and 20 rows already shown, a load-more sends tpp 10 and
     * loadnum 20.
     */
    @Override
    public void loadData() {
        HashMap<String, Object> mParams = new HashMap<>();
        // tpp is the page size and loadnum is the offset: 0 on a refresh, otherwise the value of
        // adapter.getItemCount().
        mParams.put("tpp", getPageSize());
        if (isRefresh()) {
            mParams.put("loadnum", 0);
        } else {
            mParams.put("loadnum", adapter.getItemCount());
        }
        HashMap<String, String> mapParams = new HashMap<>();
        // The user id and token are added only when present, so a guest's request simply leaves
        // them out.
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            mapParams.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            mapParams.put("token", UserSession.getToken());
        }
        mapParams.put("type", "2");
        getPresenter().loadReportMaterials(ParamUtils.toStrings(mParams),mapParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the player after the activity is torn down, so no video outlives the screen.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();

    }

    @Override
    public void onResume() {
        // Playback resumes only when the user did not leave through a row tap.
        if (playVideoOnResume) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        // The flag is reset so that a later pause and resume, such as a screen switch, resumes
        // playback again.
        if (!playVideoOnResume) {
            playVideoOnResume = true;
        }
    }

    @Override
    public void onLoadFailed(String message) {
        showToast(message);
    }

    @Override
    public void showReportError(String m) {
        showToast(m);
        // Passes the current count so the base class can stop the loading state even after a
        // failure.
        finishLoadingOnError(adapter.getItemCount());
    }

    @Override
    public NewsReportPresenter createPresenter() {
        return new NewsReportPresenter(this);
    }

    @Override
    public void showReportMaterialsPage(List<ReportMaterialBean> beans) {

    }

    @Override
    public void showNewsLike(NewsLikeBean newsLikeBean) {
        // The like state goes into the row whose like was tapped (rows show no count).
        if (likeItemPosition >= 0) {
            // Stored as a string, to match the "0" check that chooses the like icon in
            // onBindPlainText.
            materials.get(likeItemPosition).setIszan("" + newsLikeBean.getIszan());
            // Only the liked row is rebound, so the rest of the list keeps its state and any
            // playing video.
            adapter.notifyItemChanged(likeItemPosition);
        }
    }

    @Override
    public void showNewsError(String msg) {

    }

    @Override
    public void showNewsLikeProgress(int tep) {

    }
}
