/*
 * Shows the signed-in user's own report posts in a paged list and lets them select and delete
 * posts, like them, and open comments, images or details. loadData sends an offset and page size
 * to NewsLikePresenter, which calls back showReportMaterials to replace or extend the shared
 * materials list that the adapter renders with one of four row layouts. An edit mode, toggled from
 * the title bar, shows checkboxes and a delete bar, and selectedCount tracks how many rows are
 * selected. Row buttons go through one shared child-click listener, and EventBus events patch
 * single rows by index.
 */
package com.torvelio.hongmen.ui.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.ActivityFeature;
import annotation.LayoutId;

import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.home.bean.NewsLikeBean;
import com.torvelio.hongmen.ui.report.FollowMaterialDetailsActivity;
import com.torvelio.hongmen.ui.report.LatestMaterialDetailsActivity;
import com.torvelio.hongmen.ui.report.MateralAllCommentsActivity;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialBean;
import com.torvelio.hongmen.widget.RoundAngleFrameLayout;
import com.ncnews.gfjy.R;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.photopicker.ShowLargerActivity;

import util.StringUtils;

import ui.decoration.AdaptiveSpacingDecoration;

import dialog.PromptDialog;

import divider.DividerUtils;

import app.state.FlaggedIndex;

import app.recycler.CommonViewHolder;

import app.imageload.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import listener.OnItemChildClickListener;

import app.adapter.media.StyledMediaAdapter;

import app.mvp.NewsLikePresenter;
import app.mvp.NewsLikeView;

import org.greenrobot.eventbus.ThreadMode;

import app.layout.RecyclerHelper;

import app.common.UserSession;

import util.DensityUtils;
import util.ScreenUtils;
import params.ParamUtils;

/**
 * 我的爆料
 */
@ActivityFeature
@LayoutId(R.layout.act_my_report_material)
public class MyReportMaterialActivity extends BaseActivity<NewsLikePresenter> implements NewsLikeView {

    /**
     * Assigned by MyReportMaterialActivity_ViewBinding, which also wires the select-all and delete
     * views to onClick.
     */
    @BindView(R.id.mPullRefreshView)
    RecyclerView mPullRefreshView;

    /**
     * Built in setupList and bound to materials, so rows come from that list in its current order.
     */
    private StyledMediaAdapter<ReportMaterialBean> adapter;

    /**
     * Mutated in place and followed by a notify call, because the adapter holds this same list
     * instance; row positions from click listeners and events index straight into it.
     */
    List<ReportMaterialBean> materials;

    /**
     * imageSize is the side of one square cell in the three-column image grid.
     */
    int screenWidth, imageSize;

    /**
     * Made once in initView and shared by every row and grid cell, so all bound views get the same
     * sizes.
     */
    FrameLayout.LayoutParams gridImageLayoutParams;
    LinearLayout.LayoutParams listItemLayoutParams;
    LinearLayout.LayoutParams newsLayoutParams;

    /**
     * Pixel values from dp: 7dp top margin, 20dp horizontal padding and 5dp grid spacing.
     */
    int newsTopMargin, horizontalPadding, gridSpacing;

    @BindView(R.id.act_my_collect_select_all)
    TextView actMyCollectSelectAll;
    @BindView(R.id.act_my_collect_delete_rl)
    RelativeLayout actMyCollectDeleteRl;

    /**
     * Recomputed at each select-all tap from selectedCount, so it never keeps an old value.
     */
    private boolean selectAllToggled = false;

    /**
     * Meant to equal the number of rows whose isSelect() is true; item taps, setSelectAll and
     * showVoteSuccess each update it alongside the row flags.
     */
    private int selectedCount = 0; // 已选择数量

    /**
     * Read while rows bind, so each change must be followed by a full rebind to show or hide
     * checkboxes.
     */
    private boolean editMode = false;

    @Override
    public NewsLikePresenter createPresenter() {
        return new NewsLikePresenter(this);
    }
    /**
     * Dimensions and LayoutParams are computed before setupList, because row binding uses them.
     */
    @Override
    public void initView() {
        setTitleText("我的爆料");
        titleRightView.setVisibility(View.VISIBLE);
        titleRightView.setText("编辑");
        titleRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 切换编辑模式
                editMode = !editMode;
                // Entering edit mode turns off pull-to-refresh and shows the delete bar; leaving
                // it clears every selection through setSelectAll(false).
                if(editMode){
                    titleRightView.setText("取消");
                    setRefreshEnabled(false);
                    actMyCollectDeleteRl.setVisibility(View.VISIBLE);
                }else{
                    titleRightView.setText("编辑");
                    setSelectAll(false);
                    setRefreshEnabled(true);
                    actMyCollectDeleteRl.setVisibility(View.GONE);
                }
                // Rebinds every row so checkboxes follow the new mode.
                adapter.notifyDataSetChanged();
            }
        });
        super.initRefreshLayout();
        super.setEmptyView(R.mipmap.g_knock_empty, R.string.data_null_knock);
        screenWidth = ScreenUtils.getScreenWidth();
        horizontalPadding = DensityUtils.dip2px(20.0F);

        // Example: a 1080px screen at density 3 gives 20dp = 60px, so (1080 - 60) / 3 = 340px per
        // cell.
        this.imageSize = (screenWidth - horizontalPadding) / 3;
        gridSpacing = DensityUtils.dip2px(5.0F);

        listItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        listItemLayoutParams.height = screenWidth / 2;
        listItemLayoutParams.width = screenWidth / 4;

        gridImageLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Square cells, both sides imageSize.
        gridImageLayoutParams.height = gridImageLayoutParams.width = this.imageSize;

        // Height is half the screen width, 540px on a 1080px screen, with a 7dp top gap.
        newsLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(screenWidth/2));
        newsTopMargin = DensityUtils.dip2px(7.0F);
        newsLayoutParams.setMargins(0, newsTopMargin, 0, 0 );
        setupList();
    }

    /**
     * Creates the list adapter, the row bindings and the row tap handling in one place, so it runs
     * once from initView.
     */
    private void setupList() {
        materials = new ArrayList<>();

        // The four layouts are passed in the same order as the four onBind overrides below: plain
        // text, single image, multiple images, video.
        adapter = new StyledMediaAdapter<ReportMaterialBean>(mContext, materials, R.layout.item_meterial_plain_text, R.layout.item_meterial_sing, R.layout.item_meterial_mutil, R.layout.item_meterial_video) {

            @Override
            public void onBindPlainText(CommonViewHolder holder, ReportMaterialBean item, int position) {

                // Fields shared by every layout: avatar, nickname, rough time, title and styled
                // content.
                holder
                        .setImageCropped(context, item.getHeadimgurl(), R.id.my_comment_f_img)
                        .setTextById(R.id.my_comment_f_nikename, item.getNickname())
                        .setTextById(R.id.my_comment_f_time, item.getRoughTime())
                        .setTextById(R.id.my_comment_f_title, item.getTitle())
                        .setTextById(R.id.my_comment_f_content, item.getSpannableContent(context));

                TextView actMyCollectType = holder.getView(R.id.my_comment_f_type);
                // Type badge: empty or "0" hides it; "1" shows a status badge, gray "已解决" when
                // status is "3" and theme-coloured "进行中" otherwise; "2" shows a blue "话题" badge.
                if (StringUtils.isEmpty(item.getType())) {
                    actMyCollectType.setVisibility(View.GONE);
                } else {
                    switch (item.getType()) {
                        case "0":
                            actMyCollectType.setVisibility(View.GONE);
                            break;
                        case "1":
                            actMyCollectType.setVisibility(View.VISIBLE);
                            if (item.getStatus().equals("3")) {
                                actMyCollectType.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_gray_round_1dp));
                                actMyCollectType.setTextColor(ContextCompat.getColor(context, R.color.gray1));
                                actMyCollectType.setText("已解决");
                            } else {
                                actMyCollectType.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_theme_round_1dp));
                                actMyCollectType.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
                                actMyCollectType.setText("进行中");
                            }
                            break;
                        case "2":                       //话题
                            actMyCollectType.setVisibility(View.VISIBLE);
                            actMyCollectType.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_stroke_blue_round_1dp));
                            actMyCollectType.setTextColor(ContextCompat.getColor(context, R.color.light_blue));
                            actMyCollectType.setText("话题");
                            break;
                    }
                }

                CheckBox checkBox = holder.getView(R.id.item_coll_check);
                // The checkbox only mirrors item.isSelect(); selection itself changes in the
                // adapter's row click listener, which then rebinds the row.
                if (editMode) {
                    checkBox.setVisibility(View.VISIBLE);
                    checkBox.setChecked(item.isSelect());
                } else {
                    checkBox.setVisibility(View.GONE);
                }

                // Comment and like areas report to the shared itemChildClickListener along with
                // this row's position.
                holder.setOnItemClick(R.id.my_comment_f_ev, position, itemChildClickListener);
                // Only "0" shows the unliked icon; any other value shows the liked one.
                if (item.getIszan().equals("0")) {
                    holder.setImageResourceById(R.id.my_comment_f_links_img, R.mipmap.fabulous_small);
                } else {
                    holder.setImageResourceById(R.id.my_comment_f_links_img, R.mipmap.fabulous_small_s);
                }
                holder.setOnItemClick(R.id.my_comment_f_links_liner, position, itemChildClickListener);
            }

            @Override
            public void onBindSingleImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                // Each richer layout binds the shared fields first, so every layout must contain
                // the plain-text view ids.
                onBindPlainText(holder, item, position);

                RoundAngleFrameLayout itemNewsLayout = holder.getView(R.id.my_comment_f_item_news_round_ly);
                itemNewsLayout.setLayoutParams(newsLayoutParams);
                holder.setImageDirect(context, item.getImgFirst(), R.id.my_comment_f_sing_img);
                // The tap opens the full-screen viewer with getImglist() starting at index 0, not
                // with getImgFirst().
                holder.setOnItemClick(R.id.my_comment_f_sing_img, position, itemChildClickListener);
            }

            @Override
            public void onBindMultiImage(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);

                RecyclerView recyclerView = holder.getView(R.id.my_comment_f_multi_img_rv);
                // The row position is passed so a tap on any grid image opens this row's details.
                setupImageGrid(recyclerView, item.getImglist(), position);
            }

            @Override
            public void onBindSingleVideo(CommonViewHolder holder, ReportMaterialBean item, int position) {
                onBindPlainText(holder, item, position);
                holder.setVisibleById(R.id.item_news_video_play_img, true);
                holder.setVisibleById(R.id.item_news_video_img_tran, true);
                holder.setImageDirect(context, item.getPic(),R.id.item_news_video_img_tran);
                // The video thumbnail gets its own listener that opens details directly instead of
                // going through itemChildClickListener.
                holder.setOnItemClick(R.id.item_news_video_img_tran, position, new OnItemChildClickListener(){

                    @Override
                    public void onItemChildClick(View view, int position) {
                        Bundle bundle = new Bundle();
                        bundle.putString("b_id", materials.get(position).getId());
                        // Type "1" opens FollowMaterialDetailsActivity; "2" and every other value
                        // open LatestMaterialDetailsActivity.
                        if (materials.get(position).getType().equals("1")) {
                            openActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                        } else if (materials.get(position).getType().equals("2")) {
                            openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                        }else {
                            openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                        }
                    }
                });
            }
        };

        mPullRefreshView.setLayoutManager(new LinearLayoutManager(mContext));
        mPullRefreshView.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mPullRefreshView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                // The count changes before the flag flips, based on the old state. Example: 3 rows
                // with 2 selected; tapping the third gives 3 == size, so setSelectAll(true)
                // switches the label to "取消全选".
                if (editMode) {
                    if (materials.get(position).isSelect()) {
                        selectedCount--;
                    } else {
                        selectedCount++;
                    }
                    materials.get(position).changeSelectStatus();
                    adapter.notifyItemChanged(position);
                    if (selectedCount == materials.size()) {
                        setSelectAll(true);
                    } else {
                        //全选样式
                        Drawable drawable = getResources().getDrawable(R.mipmap.registered_uncheck);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
                        actMyCollectSelectAll.setText("全选");
                    }
                } else {
                    // Outside edit mode a row tap opens details, chosen by type as in the video
                    // handler.
                    Bundle bundle = new Bundle();
                    bundle.putString("b_id", materials.get(position).getId());
                    if (materials.get(position).getType().equals("1")) {
                        openActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                    } else if (materials.get(position).getType().equals("2")) {
                        openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                    }else {
                        openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                    }
                }
            }
        });
    }
    /**
     * Runs at every multi-image bind: a new adapter is set on the recycled grid each time, while
     * the outer row position is captured for taps.
     */
    private void setupImageGrid(RecyclerView recyclerView, List<String> material, int position) {
        final BaseListAdapter<String> imageAdapter = new ItemAdapter<String>(mContext, material, R.layout.frg_report_material_item_img) {

            @Override
            public void bindItem(CommonViewHolder holder, String item, int position) {
                final ImageView imageView= holder.getView(R.id.report_material_img);
                // Every cell shares gridImageLayoutParams, so images are imageSize squares.
                imageView.setLayoutParams(gridImageLayoutParams);
                ImageLoader.load(context, item,imageView);
            }
        };
        recyclerView.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // Recycled rows keep their decorations, and adding one per bind would stack the spacing,
        // so it is added only once.
        if(recyclerView.getItemDecorationCount()==0)
            recyclerView.addItemDecoration(new AdaptiveSpacingDecoration(5.0F, false));
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int pos) {
                Bundle bundle = new Bundle();
                // Uses the outer row position, not pos, so any image in the grid opens the same
                // post.
                bundle.putString("b_id", materials.get(position).getId());
                if (materials.get(position).getType().equals("1")) {
                    openActivityWithBundle(FollowMaterialDetailsActivity.class, bundle);
                } else if (materials.get(position).getType().equals("2")) {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }else {
                    openActivityWithBundle(LatestMaterialDetailsActivity.class, bundle);
                }
            }
        });
        RecyclerHelper.configureRecyclerView(recyclerView);

    }
    @Override
    public void showError(String msg) {
        showMessage(msg);

    }

    /**
     * Hides the edit button when the list is empty. When it is shown, its label follows the
     * current edit mode.
     */
    private void updateEditButton() {
        if(adapter.getItemCount()<=0) {
            titleRightView.setVisibility(View.GONE);
        }else {
            titleRightView.setVisibility(View.VISIBLE);
            titleRightView.setText(editMode ? "取消" : "编辑");
        }
    }

    /**
     * Sets the count and every row's flag together to keep selectedCount in step, updates the
     * select-all icon and label, then rebinds all rows to refresh checkboxes.
     */
    private void setSelectAll(boolean b) { //全选
        if (b) {
            this.selectedCount = materials.size();
            //全选样式
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("取消全选");
            for (ReportMaterialBean testListBean : materials) {
                testListBean.setSelect(true);
            }
        } else {
            this.selectedCount = 0;
            //全选样式
            Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
            actMyCollectSelectAll.setText("全选");
            for (ReportMaterialBean testListBean : materials) {
                testListBean.setSelect(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showErrorCode(int error_code) {
        // A 403 signs the user out and opens login; other codes are ignored.
        if (error_code == 403) {
            UserSession.logout();
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Offset paging: loadnum is 0 on refresh, otherwise the number of rows already loaded.
     * Example: page size 10 with 20 rows shown gives tpp 10, loadnum 20. Values go through
     * ParamUtils.toStrings; user id and token go in a separate map.
     */
    @Override
    public void loadData() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("tpp", getPageSize());
        if (isRefresh()) {
            params.put("loadnum", 0);
        } else {
            params.put("loadnum", adapter.getItemCount());
        }
        HashMap<String, String> m = new HashMap<>();
        m.put("wid", UserSession.getUserId());
        m.put("token", UserSession.getToken());
        (getPresenter()).requestReportMaterials(ParamUtils.toStrings(params), m);
    }

    @Override
    public void showReportMaterials(List<ReportMaterialBean> response) {
        // A refresh replaces the list; load-more appends to it.
        if (isRefresh())
            materials.clear();
        materials.addAll(response);
        adapter.notifyDataSetChanged();
        // The row count goes to the base class, and the edit button is hidden when the list is
        // empty.
        onLoadComplete(adapter.getItemCount());
        updateEditButton();
    }

    @Override
    public void showVoteSuccess() {
        // Edit mode is cleared before the rebind so rows come back without checkboxes; removal
        // uses the iterator because removing inside a for-each loop would throw
        // ConcurrentModificationException.
        editMode = false;
        Iterator<ReportMaterialBean> iter = materials.iterator();
        while (iter.hasNext()) {
            if (iter.next().isSelect()) {
                iter.remove();
            }
        }
        adapter.notifyDataSetChanged();
        onLoadComplete(adapter.getItemCount());
        showSuccessMessage("删除成功");
        updateEditButton();
        setRefreshEnabled(true);
        actMyCollectDeleteRl.setVisibility(View.GONE);
        // Resets the count and the select-all look, matching setSelectAll(false) but without
        // another full rebind.
        selectedCount = 0;
        //全选样式
        Drawable drawable = getResources().getDrawable(R.mipmap.g_selection_n);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        actMyCollectSelectAll.setCompoundDrawables(drawable, null, null, null);
        actMyCollectSelectAll.setText("全选");
    }
    @Override
    public void showLoadError(String msg) {
        showMessage(msg);
        // The current row count is passed so the base class can tell a failed first load from a
        // failed load-more.
        onLoadFailed(adapter.getItemCount());
    }

    @OnClick({R.id.act_my_collect_select_all, R.id.act_my_collect_delete_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_my_collect_select_all:
                // selectAllToggled is derived from selectedCount. The tap selects everything unless
                // every row is already selected, in which case it clears everything.
                selectAllToggled = selectedCount < materials.size();
                setSelectAll(selectAllToggled);
                break;
            case R.id.act_my_collect_delete_tv:
                // Nothing is sent until the user confirms.
                PromptDialog promptDialog = new PromptDialog(mContext, "确定删除爆料吗？");
                promptDialog.setTitleVisibility(View.GONE);
                promptDialog.setOnPromptListener(new PromptDialog.PromptListener() {
                    @Override
                    public void onConfirm() {
                        // Selected ids are joined with a trailing comma. Example: ids a and b give
                        // "a,b,".
                        StringBuffer ids = new StringBuffer();
                        for (ReportMaterialBean data : materials) {
                            if (data.isSelect()) {
                                ids.append(data.getId());
                                ids.append(",");
                            }
                        }
                        Map<String, String> m = new HashMap<>();
                        m.put("wid", UserSession.getUserId());
                        m.put("token", UserSession.getToken());
                        m.put("cids", ids.toString());
                        (getPresenter()).requestNewsVote(m);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                promptDialog.show();
                break;
        }
    }


    @Override
    public void showNewsLike(NewsLikeBean response) {
        // Stays -1 until a like tap, and each tap overwrites it, so a response updates the most
        // recently tapped row.
        if (likePosition >= 0) {
            // The numbers are turned into strings by concatenation with "".
            materials.get(likePosition).setIszan(response.getIszan() + "");
            materials.get(likePosition).setLikes(response.getLikes() + "");
            adapter.notifyItemChanged(likePosition);
        }
    }
    /**
     * The event index is taken as a position in materials; selected adds to the row's book count
     * and unselected takes from it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMaterialCommentChangeEvent(FlaggedIndex indexedFlag) {
        if (indexedFlag.selected) {
            materials.get(indexedFlag.getIndex()).addBooknum();
        } else {
            materials.get(indexedFlag.getIndex()).cancelBooknum();
        }
        adapter.notifyItemChanged(indexedFlag.getIndex());
    }

    int likePosition = -1;
    /**
     * One listener instance serves every row, telling targets apart by view id.
     */
    private OnItemChildClickListener itemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            switch (view.getId()) {
                case R.id.my_comment_f_ev:          //更多评论
                    // Opening comments requires login.
                    if(UserSession.isLoggedOut())
                        openActivity(LoginActivity.class);
                    else {
                        final Bundle args = MateralAllCommentsActivity.createArguments(materials.get(position).getId(), position);
                        openActivityWithBundle(MateralAllCommentsActivity.class, args);
                    }
                    break;
                case R.id.my_comment_f_links_liner:     //点赞/取消
                    likePosition = position;
                    Map<String, String> m = new HashMap<>();
                    m.put("wid", UserSession.getUserId());
                    m.put("token", UserSession.getToken());
                    (getPresenter()).requestNewsLike(materials.get(position).getId(), m);
                    break;
                case R.id.my_comment_f_sing_img:
                    // The shared list is cleared, then filled with the row's images before the
                    // viewer opens at the first one.
                    largerImageUrls.clear();
                    largerImageUrls.addAll(materials.get(position).getImglist());
                    ShowLargerActivity.launch(mContext, largerImageUrls, 0);
                    break;
            }
        }
    };
    ArrayList<String> largerImageUrls = new ArrayList<>();
}
