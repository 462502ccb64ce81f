/*
 * Shows a paged list of user-submitted reports: plain text, single image, image grid or video
 * rows. initData sizes the layout params from the screen width and then builds the list, and
 * loadData asks NewsReportPresenter for a page, which comes back through showReportMaterials or
 * showReportError. Taps on rows and their children either open detail, comment, login or
 * image-viewer screens, or send a like that showNewsLike later writes back into the tapped row.
 * Video playback is shared through GSYVideoManager: it is released when the playing row scrolls
 * away, and it is paused and resumed with the activity.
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
import listener.OnItemChildClickListener;
import divider.DividerUtils;
import util.DensityUtils;
import util.ScreenUtils;
import annotation.LayoutId;
import ui.decoration.AdaptiveSpacingDecoration;
import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@LayoutId(R.layout.act_latest)
public class LatestActivity extends BaseActivity<NewsReportPresenter> implements NewsReportView {

    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    /**
     * Its four layouts are used in order for plain text, single image, multi-image and video rows,
     * matching the four onBind callbacks below.
     */
    private StyledMediaAdapter<ReportMaterialBean> materialAdapter;
    private List<ReportMaterialBean> materialList;

    LinearLayoutManager layoutManager;
    LinearLayout.LayoutParams listItemParams, roundParams;
    FrameLayout.LayoutParams imageParams;
    int topMargin;
    int screenWidth;
    int horizontalPadding;
    int imageSize;
    int itemSpacing;
    /**
     * Reused for each image-viewer launch; it is cleared and refilled from the tapped row, so it
     * holds only the latest row's images.
     */
    ArrayList<String> imageList = new ArrayList<>();
    /**
     * Item whose like was last requested; null until a like is sent.
     */
    private ReportMaterialBean selectedItem;
    /**
     * One listener serves every row's child views; the position passed at bind time indexes
     * materialList.
     */
    private OnItemChildClickListener itemClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View v, int position) {
            switch (v.getId()) {
                case R.id.my_comment_f_ev:
                    // Comments need a session, so a logged-out user is sent to login and nothing
                    // else happens.
                    if (UserSession.isLoggedOut()) {
                        openActivity(LoginActivity.class);
                        return;
                    }

                    Bundle bundle = MateralAllCommentsActivity.createArguments(materialList.get(position).getId(), position);
                    openActivityWithExtras(MateralAllCommentsActivity.class, bundle);
                    break;

                case R.id.my_comment_f_links_liner:
                    if (UserSession.isLoggedIn()) {
                        // Remembered so that showNewsLike can find this row when the presenter
                        // answers.
                        selectedItem = materialList.get(position);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("wid", UserSession.getUserId());
                        hashMap.put("token", UserSession.getToken());
                        getPresenter().loadNewsLike(materialList.get(position).getId(), hashMap);
                    } else {
                        openActivity(LoginActivity.class);
                    }
                    break;

                case R.id.my_comment_f_sing_img:
                    imageList.clear();
                    // The viewer always opens at index 0, the first image of the row.
                    imageList.addAll(materialList.get(position).getImglist());
                    ShowLargerActivity.start(mContext, imageList, 0);
                    break;
            }
        }


    };

    /**
     * Binds a three-column image grid inside a multi-image row. The captured position is the
     * parent row's index, so a tap on any image opens that row's detail screen, not an
     * image-specific one.
     */
    private void setupImageGrid(RecyclerView recyclerView, List<String> imageUrls, final int position) {
        // Every grid image gets the shared square imageParams computed in initData.
        BaseListAdapter<String> imageAdapter = new ItemAdapter<String>(mContext, imageUrls, R.layout.frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder holder, String item, int position) {
                ImageView imageview = holder.getView(R.id.report_material_img);
                imageview.setLayoutParams(imageParams);
                ImageLoader.load(context, item, imageview);
            }
        };

        // 创建3列网格布局 + 间距
        recyclerView.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // A recycled row passes in the same RecyclerView again, so the spacing is added only on
        // the first bind and does not stack on later binds.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new AdaptiveSpacingDecoration(5f, false));
        }

        // 设置Adapter
        recyclerView.setAdapter(imageAdapter);

        // 设置点击监听
        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int index) {
                // Set before leaving so that onResume skips one video resume when the user
                // returns.
                videoResumable = false;
                Bundle arg = new Bundle();
                arg.putString("b_id", materialList.get(position).getId());
                // Type "1" opens FollowMaterialDetailsActivity, and every other type opens
                // LatestMaterialDetailsActivity, with the row id passed as "b_id".
                if (materialList.get(position).getType().equals("1")) {
                    openActivityWithExtras(FollowMaterialDetailsActivity.class, arg);
                } else if (materialList.get(position).getType().equals("2")) {
                    openActivityWithExtras(LatestMaterialDetailsActivity.class, arg);
                } else {
                    openActivityWithExtras(LatestMaterialDetailsActivity.class, arg);
                }
            }
        });
        RecyclerHelper.configureRecyclerView(recyclerView);
    }

    /**
     * Builds the adapter over materialList, which the callbacks below refill in place. The list,
     * adapter and scroll listener must exist before the first loadData result arrives.
     */
    private void setupRecycler() {
        screenWidth = ScreenUtils.getScreenWidth();
        materialList = new ArrayList<>();
        materialAdapter = new StyledMediaAdapter<ReportMaterialBean>(mContext, materialList, R.layout.frg_report_material_item_1, R.layout.frg_report_material_item_sing_1, R.layout.frg_report_material_item_multi_1, R.layout.frg_report_material_item_video) {

            @Override
            public void onBindPlainText(CommonViewHolder holder, ReportMaterialBean item, int position) {
                // Like state and the comment/like taps, bound as MyReportMaterialActivity binds them.
                holder.setImageResourceById(R.id.my_comment_f_links_img, "0".equals(item.getIszan()) ? R.mipmap.fabulous_small : R.mipmap.fabulous_small_s)
                        .setOnItemClick(R.id.my_comment_f_ev, position, itemClickListener)
                        .setOnItemClick(R.id.my_comment_f_links_liner, position, itemClickListener);
                holder
                        .setImageCropped(context, item.getHeadimgurl(), R.id.my_comment_f_img)
                        .setTextById(R.id.my_comment_f_nikename, item.getNickname())
                        .setTextById(R.id.my_comment_f_time, item.getRoughTime())
                        .setTextById(R.id.my_comment_f_title, item.getTitle())
                        .setTextById(R.id.my_comment_f_content, item.getSpannableContent(context))
                ;
                TextView textView = holder.getView(R.id.my_comment_f_type);
                // The type label is always hidden in this list.
                textView.setVisibility(View.GONE);
            }

            @Override
            public void onBindSingleImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                // Each richer row type first binds the shared header and text through
                // onBindPlainText, then adds its media.
                onBindPlainText(holder, item, position);
                RoundAngleFrameLayout frameLayout = holder.getView(R.id.my_comment_f_item_news_round_ly);
                // roundParams gives the single image full width and half the screen width in
                // height, with a 7 dp top gap.
                frameLayout.setLayoutParams(roundParams);
                holder.setImageDirect(context, item.getImgFirst(), R.id.my_comment_f_sing_img);
                holder.setOnItemClick(R.id.my_comment_f_sing_img, position, itemClickListener);
            }

            @Override
            public void onBindMultiImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                RecyclerView imageRecycler = holder.getView(R.id.my_comment_f_multi_img_rv);
                setupImageGrid(imageRecycler, item.getImglist(), position);

            }

            @Override
            public void onBindSingleVideo(final CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                // The video row expects at least one entry in getVideolist; only the first is
                // played. With no cover URL, a placeholder image is shown instead.
                final CoverStandardVideoPlayer player = holder.getView(R.id.item_news_video_img);

                if (StringUtils.isEmpty(item.getPic())) {
                    player.loadCoverImage(context, R.mipmap.default_loading_pic);
                } else {
                    player.loadCoverImage(context, item.getPic());
                }
                player.setUpVideo(item.getVideolist().get(0), item.getTitle());
                player.setTag("LatestActivity-Recycler");
                // The play position recorded here is what GSYVideoManager.getPlayPosition reports
                // back to the scroll listener, which links the playing video to its row index.
                player.setPlayPosition(position);
                //设置全屏按键功能
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        player.startWindowFullscreen(context, true, true);
                    }
                });
                // Fullscreen is locked to landscape.
                player.setLockLand(true);
            }
        };

        layoutManager = new LinearLayoutManager(mContext);
        mPullRefreshView.setLayoutManager(layoutManager);
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(materialAdapter);
        materialAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                videoResumable = false;
                Bundle arg = new Bundle();
                arg.putString("b_id", materialList.get(position).getId());
                // Same type routing as the image-grid tap: "1" opens
                // FollowMaterialDetailsActivity, and anything else opens
                // LatestMaterialDetailsActivity.
                if (materialList.get(position).getType().equals("1")) {
                    openActivityWithExtras(FollowMaterialDetailsActivity.class, arg);
                } else if (materialList.get(position).getType().equals("2")) {
                    openActivityWithExtras(LatestMaterialDetailsActivity.class, arg);
                } else {
                    openActivityWithExtras(LatestMaterialDetailsActivity.class, arg);
                }

            }
        });
        mPullRefreshView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisible, firstVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                firstVisible = layoutManager.findFirstVisibleItemPosition();
                lastVisible = layoutManager.findLastVisibleItemPosition();

                // A negative play position means nothing is playing, so the check is skipped.
                if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                    int playPosition = GSYVideoManager.instance().getPlayPosition();
                    // 正在播放的条目滑出屏幕且未全屏时释放播放器
                    if ((playPosition < firstVisible || playPosition > lastVisible)) {
                        if (!GSYVideoManager.isFullState(LatestActivity.this)) {
                            GSYVideoManager.releaseAllVideos();
                            // Rebinding every row resets the video rows after the release.
                            materialAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        setTitleText("最新用户爆料");
        super.initRefresh();
        super.setEmptyView(R.mipmap.g_knock_empty, R.string.data_null_knock);
        screenWidth = ScreenUtils.getScreenWidth();
        horizontalPadding = DensityUtils.dp2px(20f);
        // For example, with a 1080 px screen and a 20 dp padding that maps to 60 px, each grid
        // cell is (1080 - 60) / 3 = 340 px square.
        imageSize = (screenWidth - horizontalPadding) / 3;
        itemSpacing = DensityUtils.dp2px(5f);
        listItemParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        listItemParams.height = screenWidth / 2;
        listItemParams.width = screenWidth / 4;

        imageParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        imageParams.height = imageParams.width = imageSize;

        // The -1 width is MATCH_PARENT. The height is half the screen, 540 px on a 1080 px screen.
        roundParams = new LinearLayout.LayoutParams(-1, screenWidth / 2);
        topMargin = DensityUtils.dp2px(7f);
        roundParams.setMargins(0, topMargin, 0, 0);

        // This runs after the params are computed, because the bind callbacks read them.
        setupRecycler();
    }


    @Override
    public void loadData() {
        // "tpp" is the page size and "loadnum" the offset. A refresh starts at 0, while a
        // load-more uses the current row count, so with 20 rows loaded the next request asks from
        // 20.
        HashMap hashMap = new HashMap();
        hashMap.put("tpp", getPageSize());
        if (isRefreshing()) {
            hashMap.put("loadnum", 0);
        } else {
            hashMap.put("loadnum", (int) (materialAdapter.getItemCount()));
        }
        HashMap<String, String> hashMap1 = new HashMap<>();
        // User id and token are sent only when present, so anonymous users still get a list;
        // "type" is always "0".
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            hashMap1.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            hashMap1.put("token", UserSession.getToken());
        }
        hashMap1.put("type", "0");
        getPresenter().loadReportMaterials(hashMap, hashMap1);
    }

    @Override
    public void showReportMaterials(List<ReportMaterialBean> items) {

        // A refresh replaces the list, while a load-more appends to it. The resulting count drives
        // the base class's load-success handling.
        if (isRefreshing()) {
            this.materialList.clear();
        }
        materialList.addAll(items);
        materialAdapter.notifyDataSetChanged();
        onLoadSuccess(materialAdapter.getItemCount());
    }

    @Override
    public void showReportMaterialsPage(List<ReportMaterialBean> items) {

    }

    @Override
    public void showReportError(String msg) {
        showToast(msg);
        // The current row count is passed so the base class can tell a failed first load from a
        // failed load-more.
        onLoadFailure((int) materialAdapter.getItemCount());
    }

    @Override
    public void showNewsLikeProgress(int count) {

    }

    @Override
    public void showNewsLike(NewsLikeBean bean) {
        // The like state goes into the row whose like was tapped (rows show no count).
        int index = materialList.indexOf(selectedItem);
        if (index >= 0) {
            // The like flag is stored as a string so that the "0" check in onBindPlainText applies
            // to it.
            materialList.get(index).setIszan("" + bean.getIszan());
            materialAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void showNewsError(String msg) {

    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    public NewsReportPresenter createPresenter() {
        return new NewsReportPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // All players are released so none keeps playing after the screen is gone.
        GSYVideoManager.releaseAllVideos();

    }

    @Override
    public void onPause() {
        super.onPause();
        GSYVideoManager.onPause();
    }

    @Override
    public void onResume() {
        // Playback resumes only if no detail screen was opened. After skipping once, the flag goes
        // back to true so later resumes work normally.
        if (videoResumable) {
            GSYVideoManager.onResume();
        }
        super.onResume();

        if (!videoResumable) videoResumable = true;
    }

    // 打开详情页前置为 false，返回时跳过一次视频恢复
    boolean videoResumable = true;
}
