/*
 * Shows report materials in a RecyclerView whose adapter is given four row layouts and four bind
 * callbacks: plain text, single image, image grid and video. initData reads the "b_id" extra,
 * sizes layout parameters from the screen width and builds the adapter. loadData asks
 * NewsReportPresenter for entries, which return through showReportMaterials, while a like tap
 * round-trips through showNewsLike using the stored likePosition. Row and image taps open a
 * details screen chosen by the entry's type. A scroll listener and the lifecycle callbacks keep
 * the shared GSYVideoManager player stopped when its row leaves the screen or the screen is left.
 */
package com.torvelio.hongmen.ui.report;

import android.os.Bundle;
import android.view.View;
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

import app.adapter.media.StyledMediaAdapter;
import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import app.recycler.CommonViewHolder;
import app.report.NewsReportPresenter;
import app.report.NewsReportView;
import ui.decoration.AdaptiveSpacingDecoration;
import divider.DividerUtils;
import util.DensityUtils;
import util.ScreenUtils;
import util.StringUtils;
import listener.OnItemChildClickListener;
import annotation.LayoutId;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import params.ParamUtils;

@LayoutId(R.layout.act_report_material_list)
public class ReportMaterialListAcitivity extends BaseActivity<NewsReportPresenter> implements NewsReportView {
    /**
     * Backing list shared with the adapter and all click handlers; adapter positions index
     * straight into it.
     */
    private List<ReportMaterialBean> dataList;
    FrameLayout.LayoutParams imageParams;
    int imageSize;
    /**
     * Cleared when a details screen is opened from a row or grid image, and read in onResume to
     * skip resuming video once.
     */
    boolean isFirst = true;
    LinearLayout.LayoutParams itemParams;
    LinearLayoutManager layoutManager;
    private StyledMediaAdapter<ReportMaterialBean> mQuickAdapter;
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;
    /**
     * Id received in the "b_id" extra; loadData sends it as "id" only when it is not empty.
     */
    String materialId;
    LinearLayout.LayoutParams newsParams;
    int screenWidth;
    int spacing;

    @Override
    public void initData() {
        // With no extras the method returns before the title, refresh layout, sizes or adapter are
        // set up.
        Bundle extras = super.getIntent().getExtras();
        if (isNull(extras)) {
            return;
        }
        this.materialId = extras.getString("b_id");
        setTitleText("记者帮");
        super.initRefreshLayout();
        // Both pull-to-refresh and load-more are switched off on the refresh layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        super.setEmptyView(R.mipmap.g_knock_empty, R.string.data_null_knock);
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.horizontalPadding = DensityUtils.dp2px(20.0f);
        // Worked example: on a 1080px-wide screen where 20dp converts to 60px, imageSize is (1080
        // - 60) / 3 = 340, so each grid image is a 340px square.
        this.imageSize = (this.screenWidth - this.horizontalPadding) / 3;
        this.imageGap = DensityUtils.dp2px(5.0f);
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(-1, -2);
        this.itemParams = itemParams;
        // itemParams ends up a quarter screen wide and half a screen tall, which is 270 by 540px
        // on a 1080px screen.
        itemParams.height = this.screenWidth / 2;
        this.itemParams.width = this.screenWidth / 4;
        FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(-1, -2);
        this.imageParams = imageParams;
        int iWidth = this.imageSize;
        imageParams.height = iWidth;
        imageParams.width = iWidth;
        // Single-image frames get full width, a half-screen height (540px on a 1080px screen) and
        // a 7dp top margin.
        this.newsParams = new LinearLayout.LayoutParams(-1, this.screenWidth / 2);
        this.spacing = DensityUtils.dp2px(7.0f);
        this.newsParams.setMargins(0, this.spacing, 0, 0);
        initListAdapter();
    }

    private void initListAdapter() {
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.dataList = new ArrayList();
        // The four layout ids are handed to the adapter along with the overrides below. Each media
        // override first calls onBindPlainText, so the header, text, status label and like and
        // comment taps are bound for every row type.
        this.mQuickAdapter = new StyledMediaAdapter<ReportMaterialBean>(this.mContext, this.dataList, R.layout.frg_report_material_item_1, R.layout.frg_report_material_item_sing_1, R.layout.frg_report_material_item_multi_1, R.layout.frg_report_material_item_video) {
            @Override
            public void onBindSingleVideo(CommonViewHolder helper, ReportMaterialBean item, int position) {
                onBindPlainText(helper, item, position);
                final CoverStandardVideoPlayer player = (CoverStandardVideoPlayer) helper.getView(R.id.item_news_video_img);
                if (StringUtils.isEmpty(item.getPic())) {
                    player.loadCoverImage(this.context, R.mipmap.default_loading_pic);
                } else {
                    player.loadCoverImage(this.context, item.getPic());
                }
                // Only the first URL in the entry's video list is played, so a video row needs at
                // least one element there.
                player.setUpVideo((String) item.getVideolist().get(0), item.getTitle());
                player.setTag("FollowActivity-Recycler");
                // The scroll listener compares this stored play position against the visible range
                // to decide when to release the player.
                player.setPlayPosition(position);
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(context, true, true);
                    }
                });
                player.setLockLand(true);
            }

            @Override
            public void onBindMultiImage(CommonViewHolder helper, ReportMaterialBean item, int position) {
                onBindPlainText(helper, item, position);
                RecyclerView recyclerView = (RecyclerView) helper.getView(R.id.my_comment_f_multi_img_rv);
                // The grid gets both the entry's image list and the row position, so a tap on any
                // of its images opens the entry's details.
                ReportMaterialListAcitivity.this.setupImageGrid(recyclerView, item.getImglist(), position);
            }

            @Override
            public void onBindSingleImage(CommonViewHolder helper, ReportMaterialBean item, int position) {
                onBindPlainText(helper, item, position);
                ((RoundAngleFrameLayout) helper.getView(R.id.my_comment_f_item_news_round_ly)).setLayoutParams(ReportMaterialListAcitivity.this.newsParams);
                helper.setImageDirect(this.context, item.getImgFirst(), R.id.my_comment_f_sing_img);
                helper.setOnItemClick(R.id.my_comment_f_sing_img, position, childClickListener);
            }

            @Override
            public void onBindPlainText(CommonViewHolder helper, ReportMaterialBean item, int position) {
                // Like state and the comment/like taps, bound as MyReportMaterialActivity binds them.
                helper.setImageResourceById(R.id.my_comment_f_links_img, "0".equals(item.getIszan()) ? R.mipmap.fabulous_small : R.mipmap.fabulous_small_s)
                        .setOnItemClick(R.id.my_comment_f_ev, position, childClickListener)
                        .setOnItemClick(R.id.my_comment_f_links_liner, position, childClickListener);
                helper.setImageCropped(this.context, item.getHeadimgurl(), R.id.my_comment_f_img).setTextById(R.id.my_comment_f_nikename, item.getNickname()).setTextById(R.id.my_comment_f_time, item.getRoughTime()).setTextById(R.id.my_comment_f_title, item.getTitle()).setTextById(R.id.my_comment_f_content, item.getSpannableContent(this.context));
                TextView tvType = (TextView) helper.getView(R.id.my_comment_f_type);
                // Status "3" gets the gray outline and the "已解决" label; every other status gets
                // the theme-colored outline and "进行中".
                if (item.getStatus().equals("3")) {
                    tvType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_stroke_gray_round_1dp));
                    tvType.setTextColor(ContextCompat.getColor(this.context, R.color.gray1));
                    tvType.setText("已解决");
                } else {
                    tvType.setBackground(ContextCompat.getDrawable(this.context, R.drawable.shape_stroke_theme_round_1dp));
                    tvType.setTextColor(ContextCompat.getColor(this.context, R.color.theme_color));
                    tvType.setText("进行中");
                }
            }
        };
        this.layoutManager = new LinearLayoutManager(this.mContext);
        this.mPullRefreshView.setLayoutManager(this.layoutManager);
        this.mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        this.mPullRefreshView.setAdapter(this.mQuickAdapter);
        // Row taps route by entry type: "1" opens FollowMaterialDetailsActivity, and any other
        // type opens LatestMaterialDetailsActivity, each with the entry id under "b_id". isFirst
        // is cleared first so that returning here skips resuming video.
        this.mQuickAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                ReportMaterialListAcitivity.this.isFirst = false;
                Bundle bundle = new Bundle();
                bundle.putString("b_id", ReportMaterialListAcitivity.this.dataList.get(position).getId());
                if (ReportMaterialListAcitivity.this.dataList.get(position).getType().equals("1")) {
                    ReportMaterialListAcitivity.this.openActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (ReportMaterialListAcitivity.this.dataList.get(position).getType().equals("2")) {
                    ReportMaterialListAcitivity.this.openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                } else {
                    ReportMaterialListAcitivity.this.openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        this.mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int firstVisibleItem;
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                this.firstVisibleItem = ReportMaterialListAcitivity.this.layoutManager.findFirstVisibleItemPosition();
                this.lastVisibleItem = ReportMaterialListAcitivity.this.layoutManager.findLastVisibleItemPosition();
                // release the playing video once it scrolls off screen, unless it is in fullscreen
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int position = GSYVideoManager.instance().getPlayPosition();
                    // Example: if rows 3 to 7 are visible and the player sits at row 9, the video
                    // is released and the whole list is rebound. Nothing is released while the
                    // player is fullscreen.
                    if ((position < this.firstVisibleItem || position > this.lastVisibleItem) && !GSYVideoManager.isFullState(ReportMaterialListAcitivity.this)) {
                        GSYVideoManager.releaseAllVideos();
                        ReportMaterialListAcitivity.this.mQuickAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    int horizontalPadding;
    int imageGap;
    /**
     * Reused buffer for the image viewer, cleared and refilled on each single-image tap.
     */
    ArrayList<String> selectedImages = new ArrayList<>();
    /**
     * Row of the most recent like tap, -1 until the first one; showNewsLike writes its result into
     * this row.
     */
    int likePosition = -1;
    /**
     * Dispatches taps on row children by view id. The comment icon requires a logged-in user and
     * opens the comments screen with the entry id and row position. The like area sends a like for
     * the entry or, when logged out, opens login. The single image opens the viewer at index 0
     * with all of the entry's images, and other ids are ignored.
     */
    private OnItemChildClickListener childClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            int id = view.getId();
            if (id != R.id.my_comment_f_ev) {
                if (id != R.id.my_comment_f_links_liner) {
                    if (id == R.id.my_comment_f_sing_img) {
                        ReportMaterialListAcitivity.this.selectedImages.clear();
                        ReportMaterialListAcitivity.this.selectedImages.addAll(ReportMaterialListAcitivity.this.dataList.get(position).getImglist());
                        ShowLargerActivity.start(ReportMaterialListAcitivity.this.mContext, ReportMaterialListAcitivity.this.selectedImages, 0);
                    }
                } else if (UserSession.isLoggedIn()) {
                    // The position is saved before the request because showNewsLike uses this
                    // field to find the row to update.
                    ReportMaterialListAcitivity.this.likePosition = position;
                    HashMap<String, String> param = new HashMap<>();
                    param.put("wid", UserSession.getUserId());
                    param.put("token", UserSession.getToken());
                    ((NewsReportPresenter) ReportMaterialListAcitivity.this.getPresenter()).loadNewsLike(ReportMaterialListAcitivity.this.dataList.get(position).getId(), param);
                } else {
                    ReportMaterialListAcitivity.this.openActivity(LoginActivity.class);
                }
            } else {
                if (UserSession.isLoggedOut()) {
                    ReportMaterialListAcitivity.this.openActivity(LoginActivity.class);
                    return;
                }
                Bundle bundle = MateralAllCommentsActivity.createArguments(ReportMaterialListAcitivity.this.dataList.get(position).getId(), position);
                ReportMaterialListAcitivity.this.openActivityWithBundle(MateralAllCommentsActivity.class, bundle);
            }
        }
    };

    /**
     * Builds a fresh three-column adapter for an entry's images each time a multi-image row is
     * bound, and sizes every image with the shared imageParams square.
     */
    private void setupImageGrid(RecyclerView recyclerView, final List<String> images, final int position) {
        BaseListAdapter<String> imgAdapter = new ItemAdapter<String>(this.mContext, images, R.layout.frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder helper, String imaData, int position2) {
                ImageView imageView = (ImageView) helper.getView(R.id.report_material_img);
                imageView.setLayoutParams(ReportMaterialListAcitivity.this.imageParams);
                ImageLoader.load(this.context, imaData, imageView);
            }
        };
        recyclerView.setLayoutManager(RecyclerHelper.createGridLayoutManager(this.mContext, 3));
        // Row views are recycled, so the same grid RecyclerView can be bound many times. Adding
        // the spacing decoration only when none exists keeps the gaps from stacking up on each
        // rebind.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new AdaptiveSpacingDecoration(5.0f, false));
        }
        recyclerView.setAdapter(imgAdapter);
        // position2 is not used here: a tap on any image uses the outer row position captured by
        // the method and follows the same type routing as a row tap.
        imgAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position2) {
                ReportMaterialListAcitivity.this.isFirst = false;
                Bundle bundle = new Bundle();
                bundle.putString("b_id", ReportMaterialListAcitivity.this.dataList.get(position).getId());
                if (ReportMaterialListAcitivity.this.dataList.get(position).getType().equals("1")) {
                    ReportMaterialListAcitivity.this.openActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (ReportMaterialListAcitivity.this.dataList.get(position).getType().equals("2")) {
                    ReportMaterialListAcitivity.this.openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                } else {
                    ReportMaterialListAcitivity.this.openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        RecyclerHelper.configureRecyclerView(recyclerView);
    }

    @Override
    public void showReportMaterialsPage(List<ReportMaterialBean> list) {
    }

    @Override
    public void showReportMaterials(List<ReportMaterialBean> list) {
        // A refresh replaces the list; otherwise the new page is appended after the existing
        // entries.
        if (isRefresh()) {
            this.dataList.clear();
        }
        this.dataList.addAll(list);
        this.mQuickAdapter.notifyDataSetChanged();
        // Passes the count after the update, so the base class sees the total rows rather than
        // only this page.
        finishLoadSuccess(this.mQuickAdapter.getItemCount());
    }

    @Override
    public void showNewsError(String error) {
    }

    @Override
    public void showReportError(String error) {
        showToast(error);
        // On failure the rows already shown stay in place; only a toast and the current count are
        // reported.
        finishLoadFailure(this.mQuickAdapter.getItemCount());
    }

    @Override
    public void showNewsLikeProgress(int show) {
    }

    @Override
    public void showNewsLike(NewsLikeBean result) {
        // The like state goes into the row whose like was tapped (rows show no count).
        if (likePosition >= 0) {
            // The like flag is stored as a string because onBindPlainText compares it with "0" to
            // choose between the two like icons. notifyItemChanged then rebinds just that row.
            dataList.get(likePosition).setIszan("" + result.getIszan());
            mQuickAdapter.notifyItemChanged(likePosition);
        }
    }

    @Override
    public NewsReportPresenter createPresenter() {
        return new NewsReportPresenter(this);
    }

    @Override
    public void loadData() {
        // Paging uses an offset: "tpp" is the page size and "loadnum" the number of rows to skip.
        // It is 0 on refresh and otherwise the current item count, so with 20 rows shown the next
        // request starts at row 20.
        HashMap<String, Object> param = new HashMap<>();
        param.put("tpp", getPageSize());
        if (isRefresh()) {
            param.put("loadnum", 0);
        } else {
            param.put("loadnum", this.mQuickAdapter.getItemCount());
        }
        HashMap<String, String> param2 = new HashMap<>();
        // User id and token are sent only when present, so a logged-out user still gets the list;
        // "type" is always "all".
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            param2.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            param2.put("token", UserSession.getToken());
        }
        param2.put("type", "all");
        if (StringUtils.isNotEmpty(this.materialId)) {
            param2.put("id", this.materialId);
        }
        ((NewsReportPresenter) getPresenter()).loadReportMaterials(ParamUtils.toStrings(param), param2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing after super.onDestroy stops any video the shared GSYVideoManager still holds
        // when the screen goes away.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        // playback is not resumed once after returning from a details page
        if (this.isFirst) {
            GSYVideoManager.onResume();
        }
        super.onResume();
        if (!this.isFirst) {
            this.isFirst = true;
        }
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }
}
