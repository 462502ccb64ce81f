/*
 * Shows one report item with its author, text, video and pictures, plus two comment lists, and
 * lets a logged-in user post a comment with up to nine pictures. initData reads the item id from
 * the "b_id" extra, sizes the image layout params from the screen width, builds both lists and
 * asks the presenter for the header, which showMaterialDesc then fills in. The follow and chat
 * tabs share one refresh cycle: followTabSelected decides which list loadData requests and which
 * list showMaterialDescRecords or showMaterialError updates, and followLoaded/chatLoaded stop a
 * tab from reloading when it is revisited. Picked images reach selectedImgs through
 * onActivityResult; the send button compresses local ones, uploads through the presenter, and
 * onUploadSuccess resets the dialog and refreshes.
 */
package com.torvelio.hongmen.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torvelio.hongmen.ui.LoginRegister.LoginActivity;
import com.torvelio.hongmen.ui.report.bean.MaterialDescRecordBean;
import com.torvelio.hongmen.ui.report.bean.ReportMaterialDesc;
import com.torvelio.hongmen.widget.RoundAngleFrameLayout;
import com.torvelio.hongmen.widget.picture.PictureGridAdapter;
import com.torvelio.hongmen.widget.video.CoverStandardVideoPlayer;
import com.luck.picture.lib.entity.LocalMedia;
import com.ncnews.gfjy.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.yang.base.base.BaseActivity;
import com.yang.base.widget.GridViewScroll;
import com.yang.base.widget.photopicker.ShowLargerActivity;

import app.adapter.media.StyledMediaAdapter;
import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import app.common.UserSession;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import app.recycler.CommonViewHolder;
import app.report.ReportMaterialPresenter;
import app.report.ReportMaterialView;

import dialog.BottomDialog;

import listener.OnItemChildClickListener;

import files.FileUtils;

import divider.DividerUtils;

import util.DensityUtils;
import util.ScreenUtils;

import toast.ToastUtil;

import annotation.LayoutId;

import okhttp3.MultipartBody;

import picker.MediaPicker;

import compress.CompressCallback;
import compress.ImageCompress;

import ui.decoration.AdaptiveSpacingDecoration;

import util.date.DateUtils;

import util.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import params.ParamUtils;

/**
 * 功能：追蹤爆料活动详情页
 */
@LayoutId(R.layout.act_follow_meteral_details)
public class FollowMaterialDetailsActivity extends BaseActivity<ReportMaterialPresenter> implements ReportMaterialView {
    /**
     * Header video player, made visible only when the item carries at least one video; onPause,
     * onResume and onDestroy all check it for null before touching the shared GSY manager.
     */
    @BindView(R.id.mVideoPlayer)
    CoverStandardVideoPlayer mVideoPlayer;
    /**
     * Holds the window player returned by the header player's fullscreen button; it is only
     * assigned here and read nowhere in this class.
     */
    private GSYBaseVideoPlayer fullscreenPlayer;

    @BindView(R.id.act_news_detail_title)
    TextView act_news_detail_title;//文章標題
    @BindView(R.id.nch_img)
    ImageView nch_img;
    @BindView(R.id.nch_name_tv)
    TextView nch_name_tv;
    @BindView(R.id.act_news_detail_time)
    TextView act_news_detail_time;
    @BindView(R.id.act_news_detail_wv_tv)
    TextView act_news_detail_wv_tv;
    /**
     * Header grid shown when the item has two or more pictures; it is filled by setupMultiImageRv.
     */
    @BindView(R.id.multi_img_rv)
    RecyclerView multi_img_rv;//多图
    /**
     * Header frame shown when the item has exactly one picture; it uses chatImgLayoutParams, which
     * gives it half the screen width as height plus side and top margins.
     */
    @BindView(R.id.news_round_ly)
    RoundAngleFrameLayout news_round_ly;//单图
    @BindView(R.id.sing_img)
    ImageView sing_img;

    @BindView(R.id.follow_material_tv)
    TextView mfollowMaterialTv;//跟追爆料
    @BindView(R.id.chat_tv)
    TextView mChatTv;//网友交流

    /**
     * Visible only while the follow tab is selected; the tab handlers and updateTabsForAuthor
     * always show this list and mChatCommentRv as opposites.
     */
    @BindView(R.id.act_news_detail_comment_rv)
    RecyclerView act_news_detail_comment_rv;//跟进爆料评论
    @BindView(R.id.chat_comment_rv)
    RecyclerView mChatCommentRv;//网友交流评论

    /**
     * Empty-state view shared by both tabs; updateEmptyView sets it from whichever tab is
     * currently selected.
     */
    @BindView(R.id.pull_empty_layout)
    RelativeLayout mPullEmptyLayout;

    //发布评论
    private BottomDialog commentDialog;
    /**
     * Paths shown in the comment dialog's picture grid; a path is added only when it is not
     * already present, is not a GIF, and the nine-picture limit has not been reached.
     */
    private ArrayList<String> selectedImgs;
    private PictureGridAdapter imgAdapter;
    GridView commentImgGrid;
    EditText contentEt;
    TextView sendTv;

    /**
     * Square params for grid cells in both the header grid and the nested comment grids, sized in
     * initData to a third of the screen width minus padding.
     */
    FrameLayout.LayoutParams imgLayoutParams;
    /**
     * Single-picture params with half the screen width as height; only this one gets margins, so
     * header and chat singles are inset while follow singles are not.
     */
    LinearLayout.LayoutParams chatImgLayoutParams;
    LinearLayout.LayoutParams followImgLayoutParams;
    int margin;
    int imgSize;
    int imgPadding;
    int screenWidth;

    //跟进爆料评论
    private StyledMediaAdapter<MaterialDescRecordBean> followCommentAdapter;
    private List<MaterialDescRecordBean> followCommentList;
    //网友交流评论
    private StyledMediaAdapter<MaterialDescRecordBean> chatCommentAdapter;
    private List<MaterialDescRecordBean> chatCommentList;

    /**
     * Opens the full-size viewer for a single-picture comment. The row index is looked up in the
     * list of the currently selected tab, which works because only that tab's RecyclerView is
     * visible when the click happens.
     */
    private OnItemChildClickListener imgClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View view, int position) {
            if (view.getId() == R.id.my_comment_f_sing_img) {
                // Cleared first because the same list is reused by every viewer launch in this
                // class; without this the earlier pictures would pile up.
                largeImgs.clear();
                if (followTabSelected) {
                    largeImgs.addAll(followCommentList.get(position).getImglist());
                    ShowLargerActivity.start(mContext, largeImgs, 0);
                } else {
                    largeImgs.addAll(chatCommentList.get(position).getImglist());
                    ShowLargerActivity.start(mContext, largeImgs, 0);
                }
            }
        }
    };
    /**
     * Scratch list handed to the viewer on each launch and refilled each time.
     */
    ArrayList<String> largeImgs = new ArrayList<>();

    /**
     * Set to true by the first successful refresh of each tab and reset by a failed refresh, so
     * that switching back to a tab reloads it only when it has never loaded.
     */
    boolean followLoaded = false;
    boolean chatLoaded = false;
    /**
     * Selects the tab that requests, responses, errors and picture clicks apply to; true means the
     * follow list.
     */
    boolean followTabSelected = true;
    //发布评论

    private int maxImgCount = 9;         //允许选择图片最大数
    private int spanCount = 2;//列数
    private boolean showCamera = false;//是否显示拍照按钮
    /**
     * Crop ratio 1:1 is passed to the picker together with freeCrop; spanCount only sets the
     * picker's own column count.
     */
    private int cropX = 1, cropY = 1;      //裁剪比例
    private boolean compressEnabled = false;
    private boolean freeCrop = false;  //自由裁剪比例
    String content;
    /**
     * Filled from the header response; updateTabsForAuthor compares it with the logged-in user id
     * to decide which tab to show after a post.
     */
    String authorWid = "";
    String materialId;
    int selectedPosition = -1;
    String firstImgUrl = "";

    /**
     * Stays -1 until the header has a video, then becomes -7. Rows use their adapter position,
     * which is never negative, so -7 cannot match a row player. Tab switches and posting release
     * all players only while this is not -7.
     */
    int playPosition = -1;

    /**
     * Builds the follow-tab adapter, which picks one of four row layouts (text, one picture,
     * several pictures, video) and binds each kind through the matching callback.
     */
    private void initFollowList() {
        followCommentList = new ArrayList<>();
        followCommentAdapter = new StyledMediaAdapter<MaterialDescRecordBean>(
                mContext,
                followCommentList,
                R.layout.item_comment_1,                 // 纯文字布局
                R.layout.item_comment_1_sing_img,           // 单图布局
                R.layout.item_comment_1_mutil_img,          // 多图布局
                R.layout.item_comment_1_sing_video          // 视频布局
        ) {
            @Override
            public void onBindPlainText(CommonViewHolder holder, MaterialDescRecordBean data, int position) {
                // Shared row header for every layout: avatar, tag followed by nickname, rough time
                // and styled text. The other bind callbacks call this first and then add their
                // media.
                holder.setImageCropped(context, data.getHeadimgurl(), R.id.title_bar_nch_img)
                        .setTextById(R.id.title_bar_nch_name_tv, data.getTag()+data.getNickname())
                        .setTextById(R.id.act_news_detail_time, data.getRoughTime())
                        .setTextById(R.id.act_news_detail_wv_tv, data.getSpannableContent(context));
            }

            @Override
            public void onBindSingleImage(CommonViewHolder holder, MaterialDescRecordBean data, int position) {
                onBindPlainText(holder, data, position);
                RoundAngleFrameLayout frameLayout = holder.getView(R.id.my_comment_f_item_news_round_ly);
                // Gives the single picture half the screen width as height, with no margins,
                // unlike the chat tab.
                frameLayout.setLayoutParams(followImgLayoutParams);
                holder.setImageDirect(context, data.getImgFirst(), R.id.my_comment_f_sing_img);
                holder.setOnItemClick(R.id.my_comment_f_sing_img, position, imgClickListener);
            }

            @Override
            public void onBindMultiImage(CommonViewHolder holder, MaterialDescRecordBean data, int position) {
                onBindPlainText(holder, data, position);
                RecyclerView rv = holder.getView(R.id.my_comment_f_multi_img_rv);
                // Explicitly qualified so it reaches the activity's nested-grid helper and not a
                // member of the anonymous adapter.
                FollowMaterialDetailsActivity.this.setupNestedImages(rv, data.getImglist(), position);
            }

            @Override
            public void onBindSingleVideo(CommonViewHolder holder, MaterialDescRecordBean data, int position) {
                onBindPlainText(holder, data, position);
                /**
                 * 播放视频封面
                 */
                CoverStandardVideoPlayer player = holder.getView(R.id.item_news_video_img);
                // An empty cover URL falls back to the default loading picture so the player never
                // shows a blank cover.
                if (StringUtils.isEmpty(data.getPicuUrl())) {
                    player.loadCoverImage(context,R.mipmap.default_loading_pic);

                }else {
                    player.loadCoverImage(context,data.getPicuUrl());
                }
                // Only the first entry of the video list is played; the video layout is expected
                // to be chosen only when this list is not empty.
                player.setUpVideo(data.getVideolist().get(0), "");
                // Tag and row position identify this player to the shared GSY manager, keeping
                // follow-list players apart from chat-list players and the header player.
                player.setTag("FollowComment");
                player.setPlayPosition(position);
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(context, true, true);
                    }
                });
                // Locks the player to landscape when it goes fullscreen from this row.
                player.setLockLand(true);
            }
        };
        // 设置 RecyclerView
        act_news_detail_comment_rv.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        act_news_detail_comment_rv.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        act_news_detail_comment_rv.setAdapter(followCommentAdapter);
        // Applied after the adapter is set; the same helper call also follows setAdapter on every
        // other list in this class.
        RecyclerHelper.configureRecyclerView(act_news_detail_comment_rv);
    }

    /**
     * Same four-layout binding as the follow list, differing only in the single-picture params
     * (with margins) and the player tag.
     */
    private void initChatList() {

        chatCommentList = new ArrayList<>();
        chatCommentAdapter = new StyledMediaAdapter<MaterialDescRecordBean>(
                mContext,
                chatCommentList,
                R.layout.item_comment_1,                 // 纯文字布局
                R.layout.item_comment_1_sing_img,           // 单图布局
                R.layout.item_comment_1_mutil_img,          // 多图布局
                R.layout.item_comment_1_sing_video          // 视频布局
        ) {
            @Override
            public void onBindPlainText(CommonViewHolder holder, MaterialDescRecordBean data, int position) {
                holder.setImageCropped(context, data.getHeadimgurl(), R.id.title_bar_nch_img)
                        .setTextById(R.id.title_bar_nch_name_tv, data.getTag()+data.getNickname())
                        .setTextById(R.id.act_news_detail_time, data.getRoughTime())
                        .setTextById(R.id.act_news_detail_wv_tv, data.getSpannableContent(context));
            }

            @Override
            public void onBindSingleImage(CommonViewHolder holder, MaterialDescRecordBean data, int position) {
                onBindPlainText(holder, data, position);
                RoundAngleFrameLayout frameLayout = holder.getView(R.id.my_comment_f_item_news_round_ly);
                // Uses the chat params, which add 10 dp margins on the left, top and right, where
                // the follow rows use none.
                frameLayout.setLayoutParams(chatImgLayoutParams);
                holder.setImageDirect(context, data.getImgFirst(), R.id.my_comment_f_sing_img);
                holder.setOnItemClick(R.id.my_comment_f_sing_img, position, imgClickListener);
            }

            @Override
            public void onBindMultiImage(CommonViewHolder holder, MaterialDescRecordBean data, int position) {
                onBindPlainText(holder, data, position);
                RecyclerView rv = holder.getView(R.id.my_comment_f_multi_img_rv);
                FollowMaterialDetailsActivity.this.setupNestedImages(rv, data.getImglist(), position);
            }

            @Override
            public void onBindSingleVideo(CommonViewHolder holder, MaterialDescRecordBean data, int position) {

                onBindPlainText(holder, data, position);
                /**
                 * 播放视频封面
                 */
                CoverStandardVideoPlayer player = holder.getView(R.id.item_news_video_img);
                if (StringUtils.isEmpty(data.getPicuUrl())) {
                    player.loadCoverImage(context,R.mipmap.default_loading_pic);

                }else {
                    player.loadCoverImage(context,data.getPicuUrl());
                }
                player.setUpVideo(data.getVideolist().get(0), "");
                player.setTag("ChatComment");
                player.setPlayPosition(position);
                player.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        player.startWindowFullscreen(context, true, true);
                    }
                });
                player.setLockLand(true);
            }
        };
        mChatCommentRv.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        mChatCommentRv.addItemDecoration(DividerUtils.createDivider(R.color.line_color_blur));
        mChatCommentRv.setAdapter(chatCommentAdapter);
        RecyclerHelper.configureRecyclerView(mChatCommentRv);
    }

    /**
     * Fills a comment's inner three-column picture grid and opens the viewer at the tapped picture
     * with the whole list.
     */
    private void setupNestedImages(RecyclerView rv, final List<String> imgs, int pos) {
        BaseListAdapter<String> adapter = new ItemAdapter<String>(mContext, imgs, R.layout.frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder holder, String img, int position) {
                ImageView reportMaterialImg = holder.getView(R.id.report_material_img);
                reportMaterialImg.setLayoutParams(imgLayoutParams);
                ImageLoader.load(context, img, reportMaterialImg);
            }
        };
        rv.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // Row views are recycled and rebound, so the spacing decoration is added only on the first
        // bind; without this check every rebind would add another spacer and widen the gaps.
        if (rv.getItemDecorationCount() == 0) {
            rv.addItemDecoration(new AdaptiveSpacingDecoration(5.0F, false));
        }

        rv.setAdapter(adapter);

        // 点击后显示大图
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                largeImgs.clear();
                // Copies the row's full picture list so the viewer can page through all of them,
                // starting at the tapped index.
                largeImgs.addAll(imgs);
                ShowLargerActivity.start(mContext, largeImgs, position);
            }
        });
        RecyclerHelper.configureRecyclerView(rv);

    }

    //    初始化发布评论
    private void initCommentDialog() {
        // Built lazily by showCommentDialog on the first tap of write-comment; the grid, text
        // field and send button are looked up inside the dialog's own layout.
        commentDialog = new BottomDialog(mContext, R.layout.dialog_report_materia_coment, 0.9);
        commentImgGrid = (GridViewScroll) commentDialog.findViewById(R.id.act_release_graphic_img_gv);
        contentEt = commentDialog.findViewById(R.id.act_release_graphic_content);
        sendTv = commentDialog.findViewById(R.id.title_bar_right_tv);

        selectedImgs = new ArrayList<>();
        imgAdapter = new PictureGridAdapter(this, selectedImgs, "", new PictureGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String img, int position) {
                // Removes by index and redraws so the grid and selectedImgs stay in step.
                selectedImgs.remove(position);
                imgAdapter.notifyDataSetChanged();
            }
        });
        commentImgGrid.setAdapter(imgAdapter);
        commentImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An index equal to the picture count is treated as the cell after the last
                // picture, which opens the picker; any lower index previews that picture.
                if (position == selectedImgs.size()) {
                    if (isImgLimitReached()) {
                        ToastUtil.showShort("已达最大数量");
                        return;
                    }

                    int max = maxImgCount;
                    int count = selectedImgs.size();
                    // With the limit reached the method has already returned, so count is below
                    // max and this yields the free slots, e.g. 9 allowed with 3 picked gives 6.
                    int selectable = max > count ? max - count : max;

                    // Request code 188 is matched in handlePickResult; GIF results are dropped
                    // there, not by the picker.
                    MediaPicker.create(FollowMaterialDetailsActivity.this).setMimeType(FileUtils.ofImage()).selectionMode(1).maxSelectNum(selectable).imageSpanCount(spanCount).enableCamera(showCamera).aspectRatio(cropX, cropY).compress(compressEnabled).freeStyleCrop(freeCrop).enablePreview(false).setOutputDir("/" + getString(R.string.app_folder_name)) // 自定义文件存储路径
                            .forResult(188);
                } else {
                    ShowLargerActivity.start(FollowMaterialDetailsActivity.this, selectedImgs, position);
                }
            }
        });

        sendTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is stored in a field because the asynchronous compress callback
                // reads it later.
                content = contentEt.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showWarnToast("请输入发布内容");
                    return;
                }

                // Only non-http paths are compressed and uploaded; with none the text-only branch
                // below runs.
                List<String> localImgs = getLocalImgPaths();

                if (StringUtils.isListNotEmpty(localImgs)) {
                    List<File> files = new ArrayList<>();
                    // Compression runs asynchronously; onStart shows the loading view and both
                    // onSuccess and onError hide it before doing anything else.
                    new ImageCompress.Builder(mContext).load(localImgs).setCompressListener(new CompressCallback() {
                        @Override
                        public void onSuccess(List<String> imgs) {
                            dismissLoading();

                            // Empty output paths from the compressor are skipped so only real
                            // files reach the multipart body.
                            for (int i = 0; i < imgs.size(); i++) {
                                if (StringUtils.isNotEmpty(imgs.get(i))) {
                                    files.add(new File(imgs.get(i)));
                                }
                            }
                            Log.e("localImg:", localImgs.toString());

                            // If every compressed path came back empty, nothing is uploaded and
                            // the user is asked to pick the files again.
                            if (StringUtils.isListNotEmpty(files)) {
                                HashMap<String, String> mapPost = new HashMap<>();
                                mapPost.put("wid", UserSession.getUserId());
                                mapPost.put("token", UserSession.getToken());
                                mapPost.put("content", content);
                                // This branch puts user id, token and content in the form and
                                // passes the item id only to uploadMaterialFile.
                                MultipartBody body = getPresenter().buildMultipartBody(mapPost, files);
                                getPresenter().uploadMaterialFile(materialId,body);

                            } else {
                                showWarnToast("文件丢失,请重新上传~");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            dismissLoading();
                            showErrorToast("压缩失败");
                        }

                        @Override
                        public void onStart() {
                            showLoading();
                        }
                    }).launch();
                } else {
                    // The text-only branch also puts the item id in the form and passes null as
                    // the file list.
                    HashMap<String, String> mapPost = new HashMap<>();
                    mapPost.put("id", materialId);
                    mapPost.put("wid", UserSession.getUserId());
                    mapPost.put("token", UserSession.getToken());
                    mapPost.put("content", content);
                    MultipartBody body = getPresenter().buildMultipartBody(mapPost,null);
                    getPresenter().uploadMaterialFile(materialId,body);
                }
            }
        });
    }

    /**
     * 处理图片选择后返回数据的逻辑
     *
     * @param requestCode 要求代码
     * @param resultCode  结果代码
     * @param data        数据
     */
    public void handlePickResult(int requestCode, int resultCode, Intent data) {
        // Handles only the picker's request code 188 with a successful result; anything else
        // leaves the selection as it is.
        if (188 == requestCode && RESULT_OK == resultCode) {
            List<LocalMedia> picList = MediaPicker.obtainMultipleResult(data);
            for (LocalMedia m : picList) {
                // Stops taking results once nine are selected, so a larger pick is cut to the free
                // slots, e.g. 7 selected plus 4 picked keeps only the first 2.
                if (isImgLimitReached()) {
                    break;
                }
                String img = null;

                // Prefers the cropped file, then the compressed one, then the original path.
                if (m.isCut()) {
                    img = m.getCutPath();
                } else if (m.isCompressed()) {
                    img = m.getCompressPath();
                } else {
                    img = m.getPath();
                }

                // Skips null paths, paths already selected, and any path ending in .gif regardless
                // of case.
                if (img != null && !selectedImgs.contains(img) && !img.toLowerCase().endsWith(".gif")) {
                    selectedImgs.add(img);
                }

            }
            imgAdapter.notifyDataSetChanged();
        }
    }

    private boolean isImgLimitReached() {
        // Checks for equality with the limit; the add paths in this class stop at the limit, so
        // the count does not go past it.
        return selectedImgs.size() == maxImgCount;
    }

    // ======= 工具方法 =======

    /**
     * 显示或隐藏空提示图
     */
    private void updateEmptyView() {
        // Reads the selected tab's adapter count; a null adapter or zero rows shows the empty
        // view.
        if (followTabSelected) {
            if (followCommentAdapter == null || followCommentAdapter.getItemCount() <= 0) {
                mPullEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mPullEmptyLayout.setVisibility(View.GONE);
            }

        } else {
            if (chatCommentAdapter == null || chatCommentAdapter.getItemCount() <= 0) {
                mPullEmptyLayout.setVisibility(View.VISIBLE);
            } else {
                mPullEmptyLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示发布评论对话框
     */
    private void showCommentDialog() {
        if (commentDialog == null) {
            initCommentDialog();
        }
        commentDialog.show();
    }

    /**
     * After a post, the item's author is taken to the follow tab and everyone else to the chat
     * tab. An empty authorWid, such as before the header has loaded, always selects the chat tab.
     */
    private void updateTabsForAuthor() {
        if (StringUtils.isNotEmpty(authorWid) && authorWid.equals(UserSession.getUserId())) {
            act_news_detail_comment_rv.setVisibility(View.VISIBLE);
            mChatCommentRv.setVisibility(View.GONE);
            followTabSelected = true;
            mfollowMaterialTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            mChatTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
        } else {
            act_news_detail_comment_rv.setVisibility(View.GONE);
            mChatCommentRv.setVisibility(View.VISIBLE);
            followTabSelected = false;
            mChatTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
            mfollowMaterialTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
        }

    }

    /**
     * Keeps only paths that do not start with "http", so remote pictures are never re-uploaded; a
     * null list gives an empty result.
     */
    public List<String> getLocalImgPaths() {
        List<String> localImgs = new ArrayList<>();
        if (selectedImgs != null) {
            for (String path : selectedImgs) {
                if (!path.startsWith("http")) {
                    localImgs.add(path);
                }
            }
        }
        return localImgs;
    }

    @Override
    public void onUploadSuccess() {
        showSuccessToast("发布成功");
        // Players are released only when the page has no header video, so a header video keeps its
        // state.
        if (playPosition != -7){
            GSYVideoManager.releaseAllVideos();
        }
        updateTabsForAuthor();
        autoRefresh();
        if (commentDialog != null) {
            contentEt.setText("");
            if (StringUtils.isListNotEmpty(selectedImgs)) {
                selectedImgs.clear();
                imgAdapter.notifyDataSetChanged();
            }
            commentDialog.dismiss();
        }
    }

    @Override
    public ReportMaterialPresenter createPresenter() {
        return new ReportMaterialPresenter(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (isEmptyExtras(extras)) {
            return;
        }
        initRefreshLayout();
        setEmptyView(R.mipmap.comment_n, R.string.data_null_comment);
        setLoadMoreEnabled(false);
        // Item id sent with the header request, every comment page request and the upload.
        materialId = extras.getString("b_id");

        setTitleText("记者帮");
        initRefreshLayout();
        setLoadMoreEnabled(false);

        screenWidth = ScreenUtils.getScreenWidth();
        imgPadding = DensityUtils.dp2px(20.0F);
        // Three cells share the screen width less 20 dp, e.g. a 1080 px screen with 60 px padding
        // gives (1080 - 60) / 3 = 340 px squares.
        imgSize = (screenWidth - imgPadding) / 3;
        imgLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imgLayoutParams.width = imgLayoutParams.height = imgSize;

        // Single-picture height is half the screen width, e.g. 540 px on a 1080 px screen.
        chatImgLayoutParams  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screenWidth/2);
        followImgLayoutParams  = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,screenWidth/2);
        margin = DensityUtils.dp2px(10.0F);
        chatImgLayoutParams.setMargins(margin,margin,margin,0);


        //        跟进爆料评论
        initFollowList();

        //网友交流
        initChatList();

        HashMap<String, String> mapPost = new HashMap<>();
        mapPost.put("id", materialId);

        HashMap<String, String> header = new HashMap<>();
        // User id and token go in the request header only when non-empty, so a logged-out viewer
        // sends no session fields.
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            header.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            header.put("token", UserSession.getToken());
        }
        getPresenter().loadMaterialDesc(mapPost, header);//获取爆料内容

    }

    @Override
    public void showMaterialError(String error) {
        // The error is charged to the selected tab; a failed refresh clears the loaded flag so
        // switching back to that tab tries again.
        if (followTabSelected) {
            if (isRefresh()) {
                followLoaded = false;
            }
            loadFailed(followCommentAdapter.getItemCount());
        } else {
            if (isRefresh()) {
                chatLoaded = false;
            }
            loadFailed(chatCommentAdapter.getItemCount());
        }
    }

    @Override
    public void showMaterialProgress(int progress) {
        // Status 403 here means the session is rejected, so the user is logged out and sent to
        // login.
        if (progress == 403){
            UserSession.logout();//错误码为403时退出账号
            gotoActivity(LoginActivity.class);
        }
    }

    @Override
    public void loadData() {
        HashMap<String, Object> mapGet = new HashMap<>();
        mapGet.put("tpp", getPageSize());
        if (isRefresh()) {
            // A refresh starts from offset 0; loading more uses the selected list's current row
            // count as the offset, e.g. 20 loaded rows request from 20.
            mapGet.put("loadnum", 0);
        } else {
            if (followTabSelected) {
                mapGet.put("loadnum", followCommentAdapter.getItemCount());
            } else {
                mapGet.put("loadnum", chatCommentAdapter.getItemCount());
            }

        }
        mapGet.put("id", materialId);
        if (followTabSelected){
            mapGet.put("c","1");
        }else {
            mapGet.put("c","2");
        }
        HashMap<String, String> header = new HashMap<>();
        if (StringUtils.isNotEmpty(UserSession.getUserId())) {
            header.put("wid", UserSession.getUserId());
        }
        if (StringUtils.isNotEmpty(UserSession.getToken())) {
            header.put("token", UserSession.getToken());
        }
        // Values are converted to strings before they reach the presenter, because the page size
        // and offset were stored as numbers.
        getPresenter().loadMaterialDescRecords(ParamUtils.toStrings(mapGet), header);

    }

    @Override
    public void showMaterialDesc(ReportMaterialDesc mrd) {
        // Stored for updateTabsForAuthor, which later compares it with the logged-in user.
        authorWid = mrd.getWid();
        act_news_detail_title.setText(mrd.getTitle());
        ImageLoader.loadRect(mContext, mrd.getHeadimgurl(), nch_img, null);
        nch_name_tv.setText("[爆料人]" + mrd.getNickname());
        String time = "未知";
        if (StringUtils.isNotEmpty(mrd.getDateline())) {
            // The seconds timestamp gets three zeros appended to become milliseconds, e.g. "1500"
            // becomes "1500000"; an empty value leaves the time as unknown.
            time = DateUtils.formatTimestampWith(mrd.getDateline() + "000", "yyyy-MM-dd HH:mm");
        }
        act_news_detail_time.setText(time);
        act_news_detail_wv_tv.setText(mrd.getSpannableContent(mContext));
        if (StringUtils.isListNotEmpty(mrd.getVideolist())){
            mVideoPlayer.setVisibility(View.VISIBLE);
            mVideoPlayer.loadCoverImage(mContext,mrd.getPic());
            mVideoPlayer.setTag("materialDetails");
            // Marks the header video so tab switches, posting and onResume treat it differently
            // from row players.
            playPosition = -7;
            mVideoPlayer.setPlayPosition(-7);
            mVideoPlayer.setUpVideo(mrd.getVideolist().get(0),mrd.getTitle());
            mVideoPlayer.setFullscreenClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullscreenPlayer = mVideoPlayer.startWindowFullscreen(mContext, true, true);
                }
            });
            // The player's back button leaves the page through the normal back handling.
            mVideoPlayer.setBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ✅ 退出页面
                    onBackPressed();
                }
            });
            mVideoPlayer.setLockLand(true);
        }
        if (StringUtils.isListNotEmpty(mrd.getImglist())){
            // With the list non-empty, this means exactly one picture; its URL is kept for the
            // header click case in onClick.
            if (mrd.getImglist().size() <= 1){
                firstImgUrl = mrd.getImglist().get(0);
                news_round_ly.setVisibility(View.VISIBLE);
                news_round_ly.setLayoutParams(chatImgLayoutParams);
                ImageLoader.load(mContext,mrd.getImglist().get(0),sing_img);
            }else {
                multi_img_rv.setVisibility(View.VISIBLE);
                setupMultiImageRv(mrd.getImglist());
            }
        }

    }
    /**
     * 设置多图
     */
    private void setupMultiImageRv(final List<String> imgs) {
        BaseListAdapter<String> adapter = new ItemAdapter<String>(
                mContext, imgs, R.layout.frg_report_material_item_img
        ) {
            @Override
            public void bindItem(CommonViewHolder holder, String img, int position) {
                ImageView reportMaterialImg = holder.getView(R.id.report_material_img);
                reportMaterialImg.setLayoutParams(imgLayoutParams);
                ImageLoader.load(context, img, reportMaterialImg);
            }
        };


        multi_img_rv.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // The decoration is added only if none exists, so a repeated header load does not stack
        // spacing.
        if (multi_img_rv.getItemDecorationCount() == 0) {
            multi_img_rv.addItemDecoration(new AdaptiveSpacingDecoration(5.0F, false));
        }

        multi_img_rv.setAdapter(adapter);

        // 点击后显示大图，外层已经 setVisibility，这里只管赋值
        adapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                largeImgs.clear();
                largeImgs.addAll(imgs);
                ShowLargerActivity.start(mContext, largeImgs, position);
            }
        });
        RecyclerHelper.configureRecyclerView(multi_img_rv);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on; handlePickResult itself ignores anything but the picker's
        // request code.
        handlePickResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.act_news_detail_write_comment, R.id.follow_material_tv, R.id.chat_tv,R.id.my_comment_f_item_news_round_ly})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.act_news_detail_write_comment:
                // Logged-out users are sent to login instead of the comment dialog.
                if (UserSession.isLoggedOut()) {
                    gotoActivity(LoginActivity.class);
                    return;
                }
                showCommentDialog();
                break;
            case R.id.follow_material_tv:
                // Switching tabs releases row players only when there is no header video.
                if (playPosition != -7){
                    GSYVideoManager.releaseAllVideos();
                }
                act_news_detail_comment_rv.setVisibility(View.VISIBLE);
                mChatCommentRv.setVisibility(View.GONE);
                followTabSelected = true;
                mfollowMaterialTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                mChatTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
                // The first visit to a tab refreshes it; later visits only update the empty view
                // from rows already loaded.
                if (!followLoaded) {
                    autoRefresh();
                } else {
                    updateEmptyView();
                }
                break;
            case R.id.chat_tv:
                    if (playPosition != -7){
                        GSYVideoManager.releaseAllVideos();
                    }
                    act_news_detail_comment_rv.setVisibility(View.GONE);
                    mChatCommentRv.setVisibility(View.VISIBLE);
                    followTabSelected = false;
                    mChatTv.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    mfollowMaterialTv.setTextColor(ContextCompat.getColor(mContext, R.color.light_black));
                    if (!chatLoaded) {
                        autoRefresh();
                    } else {
                        updateEmptyView();
                    }
                break;
            // Opens the header's single picture, using the URL saved by showMaterialDesc.
            case R.id.my_comment_f_item_news_round_ly:
                largeImgs.clear();
                largeImgs.add(firstImgUrl);
                ShowLargerActivity.start(mContext, largeImgs, 0);
                break;
        }
    }

    @Override
    public void showMessage(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void showMaterialDescRecords(List<MaterialDescRecordBean> materialDescRecords) {
        if (followTabSelected) {
            if (isRefresh()) {
                followLoaded =true;
                followCommentList.clear();
            }
            if (StringUtils.isListNotEmpty(materialDescRecords)) {
                followCommentList.addAll(materialDescRecords);
            }
            followCommentAdapter.notifyDataSetChanged();
            loadSuccess(followCommentAdapter.getItemCount());
        } else {
            if (isRefresh()) {
                chatLoaded =true;
                chatCommentList.clear();
            }
            if (StringUtils.isListNotEmpty(materialDescRecords)) {
                chatCommentList.addAll(materialDescRecords);
            }
            chatCommentAdapter.notifyDataSetChanged();//刷新评论列表UI
            loadSuccess(chatCommentAdapter.getItemCount());
        }

    }
    /**
     * 视频
     */
    @Override
    protected void onDestroy() {
        // Releases every player managed by GSY, row players included, before the activity is
        // destroyed.
        if (mVideoPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
        super.onDestroy();
    }
    @Override
    protected void onPause() {
        if (mVideoPlayer != null) {
            // Pauses GSY playback whenever the bound header player exists, even if it never got a
            // video.
            GSYVideoManager.onPause();
        }
        super.onPause();

    }

    @Override
    protected void onResume() {
        // Only the header video is resumed; row players stay paused until the user starts them
        // again.
        if (mVideoPlayer != null && playPosition == -7) {
            mVideoPlayer.onVideoResume();
        }
        super.onResume();


    }
}
