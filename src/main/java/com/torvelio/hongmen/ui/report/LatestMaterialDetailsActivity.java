/*
 * Shows one reported item in detail, with its title, author, time and text, plus a video, a single
 * image or a three-column image grid, and below that a paged list of comments. Logged-in users can
 * post a comment with up to nine pictures. initData reads the item id from the Intent extras,
 * sizes layout params from the screen width, builds the comment list and asks the presenter for
 * the item. The presenter answers through showMaterialDesc, showMaterialDescRecords,
 * showMaterialError, showMaterialProgress and onUploadSuccess. The comment dialog is built on
 * first use; picked pictures return through onActivityResult into selectedImagePaths, which the
 * dialog's grid adapter reads directly. One shared previewImages list feeds every full-size
 * preview, and video playback follows the Activity lifecycle.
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
import android.widget.Space;
import android.widget.TextView;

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

import app.adapter2.BaseListAdapter;
import app.adapter2.ItemAdapter;
import annotation.LayoutId;
import compress.CompressCallback;
import compress.ImageCompress;
import util.date.DateUtils;
import ui.decoration.AdaptiveSpacingDecoration;
import dialog.BottomDialog;
import divider.DividerUtils;
import files.FileUtils;
import app.recycler.CommonViewHolder;
import app.imageload.ImageLoader;
import app.layout.RecyclerHelper;
import listener.OnItemChildClickListener;
import app.adapter.media.StyledMediaAdapter;
import picker.MediaPicker;
import app.report.ReportMaterialPresenter;
import app.report.ReportMaterialView;
import util.DensityUtils;
import util.ScreenUtils;
import app.common.UserSession;
import util.StringUtils;
import toast.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import params.ParamUtils;

/**
 * Describe:最新爆料的 详情界面
 */
@LayoutId(R.layout.act_latest_material_details)
public class LatestMaterialDetailsActivity extends BaseActivity<ReportMaterialPresenter> implements ReportMaterialView{

    @BindView(R.id.act_news_detail_title)
    TextView act_news_detail_title, act_news_detail_wv_tv, nch_name_tv, act_news_detail_time;

    @BindView(R.id.title_bar_nch_img)
    ImageView nch_img;
    /**
     * Not bound by the view binder; initCommentDialog takes it from the dialog's layout, so it
     * stays null until the dialog is first shown.
     */
    TextView sendTextView;
    @BindView(R.id.act_news_detail_video)
    CoverStandardVideoPlayer mVideoPlayer;
    /**
     * Holds the player returned when the header video enters full screen; it is assigned only
     * inside that full-screen click handler.
     */
    private GSYBaseVideoPlayer fullscreenPlayer;

    @BindView(R.id.my_comment_f_multi_img_rv)
    RecyclerView multi_img_rv,act_news_detail_comment_rv;

    @BindView(R.id.act_news_detail_space)
    Space mSpaceView;

    @BindView(R.id.my_comment_f_item_news_round_ly)
    RoundAngleFrameLayout news_round_ly;
    @BindView(R.id.my_comment_f_sing_img)
    ImageView sing_img;

    /**
     * Null until showCommentDialog first runs; onUploadSuccess checks for null for that reason.
     */
    private BottomDialog commentDialog;
    EditText contentEditText;
    /**
     * The same list instance is handed to photoAdapter, so every add, remove or clear here must be
     * followed by notifyDataSetChanged for the grid to match.
     */
    private ArrayList<String> selectedImagePaths;
    private PictureGridAdapter photoAdapter;
    /**
     * Captured when send is tapped, so the asynchronous compression callback posts the text as it
     * was at that moment.
     */
    String commentContent;//发布的内容
    @BindView(R.id.mPullEmptyLayout)
    RelativeLayout mPullEmptyLayout;


    /**
     * Backing list of commentAdapter: cleared on a refresh and appended to when more comments
     * load.
     */
    private List<MaterialDescRecordBean> commentList;
    private StyledMediaAdapter<MaterialDescRecordBean> commentAdapter;

    /**
     * URL of the single header image, opened when its rounded frame is tapped; it stays empty when
     * the item has no image or several.
     */
    String firstImageUrl="";
    int selectedIndex = -1;

    /**
     * Shared by every single-image comment row: a tap on the picture previews that comment's image
     * list from index 0.
     */
    private OnItemChildClickListener itemChildClickListener=new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(View childview, int position) {
            int id = childview.getId();
            if (id==R.id.my_comment_f_sing_img){
                // previewImages is one list reused by all previews, so it is emptied before the
                // new paths are copied in.
                previewImages.clear();
                previewImages.addAll(commentList.get(position).getImglist());
                ShowLargerActivity.start(mContext,previewImages,0);
            }
        }
    };

    /**
     * Builds the bottom comment dialog once and wires three things: the picture grid with delete,
     * the picker launch from the grid's trailing cell, and the send button that compresses and
     * uploads.
     */
    private void initCommentDialog() {
        commentDialog=new BottomDialog(mContext,R.layout.dialog_report_materia_coment,0.9);
        imageGridView=(GridViewScroll) commentDialog.findViewById(R.id.act_release_graphic_img_gv);
        contentEditText=commentDialog.findViewById(R.id.act_release_graphic_content);
        sendTextView=commentDialog.findViewById(R.id.title_bar_right_tv);
        selectedImagePaths=new ArrayList<>();
        photoAdapter=new PictureGridAdapter(LatestMaterialDetailsActivity.this,selectedImagePaths,"",new PictureGridAdapter.OnDeleteListener() {
            @Override
            public void onDelete(String path,int position) {
                // Removes by grid position, which matches the list index because the adapter is
                // built over this same list.
                selectedImagePaths.remove(position);
                photoAdapter.notifyDataSetChanged();
            }
        });
        imageGridView.setAdapter(photoAdapter);
        imageGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size is the cell after the last picture, which
                // opens the picker; any smaller position previews the picked pictures starting
                // from that one.
                if (position == selectedImagePaths.size()) {
                    if (isImageLimitReached()) {
                        ToastUtil.show("已达最大数量");
                        return;
                    }
                    // The picker is allowed only the remaining slots, e.g. with 9 allowed and 3
                    // already picked, maxSelectNum becomes 6.
                    int maxSelectNum = maxImageCount;
                    int selectedCount = selectedImagePaths.size();
                    if (maxSelectNum > selectedCount) {
                        maxSelectNum -= selectedCount;
                    }
                    MediaPicker.create(LatestMaterialDetailsActivity.this)
                            .setOutputDir(FileUtils.getPictureCachePath())
                            .selectionMode(1)
                            .maxSelectNum(maxSelectNum)//最大选择
                            .imageSpanCount(imageSpanCount)//每行个数
                            .enableCamera(cameraEnabled)
                            .aspectRatio(aspectX, aspectY)//裁剪比例
                            .enableCrop(enableCrop)
                            .freeStyleCrop(freeStyleCrop)//自由裁剪
                            .compress(false)//压缩
                            .customFolder("/" + getString(R.string.app_folder_name))//自定义相册名称
                            .forResult(188);//结果回调onActivityResult code
                } else {
                    ShowLargerActivity.start(LatestMaterialDetailsActivity.this, selectedImagePaths, position);
                }
            }
        });
        sendTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so text made only of spaces counts as empty and is rejected.
                commentContent=contentEditText.getText().toString().trim();
                if (StringUtils.isEmpty(commentContent)){
                    showToast("请输入发布内容");
                    return;
                }

                // Only paths that do not start with http are compressed and sent as files.
                final List<String> localImg = getLocalImagePaths();
                if(StringUtils.isNotEmpty(localImg)){
                    final List<File> files = new ArrayList<>();
                    // Compression runs asynchronously: onStart shows the loading view and both
                    // onSuccess and onError hide it before doing anything else.
                    new ImageCompress.Builder(mContext).load(localImg)
                            .setCallback(new CompressCallback() {
                                @Override
                                public void onSuccess(List<String> list) {
                                    hideLoading();
                                    // Empty entries in the compressor's output are skipped, so
                                    // files may end up shorter than localImg.
                                    for (int i = 0; i < list.size(); i++) {
                                        if(StringUtils.isNotEmpty(list.get(i))){
                                            files.add(new File(list.get(i)));
                                        }
                                    }
                                    Log.e("localImg:", localImg.toString());
                                    // If every compressed entry was empty, nothing is posted and
                                    // the user is asked to pick the pictures again.
                                    if(StringUtils.isNotEmpty(files)){
                                        HashMap<String, String> paramsMap = new HashMap<>();
                                        paramsMap.put("wid", UserSession.getWid());
                                        paramsMap.put("token", UserSession.getToken());
                                        paramsMap.put("content", commentContent);
                                        MultipartBody multipartBody = getPresenter().buildMultipartBody(paramsMap, files);
                                        getPresenter().uploadMaterialFile( materialId, multipartBody);
                                    }else{
                                        showToast("文件丢失,请重新上传~");
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    hideLoading();
                                    showErrorToast("压缩失败");
                                }

                                @Override
                                public void onStart() {
                                    showLoading();
                                }
                            }).launch();
                }else{
                    // With no local pictures the body is built with a null file list, so only the
                    // form fields are posted.
                    HashMap<String, String> paramsMap = new HashMap<>();
                    paramsMap.put("id", materialId);
                    paramsMap.put("wid", UserSession.getWid());
                    paramsMap.put("wid", UserSession.getWid());
                    paramsMap.put("token", UserSession.getToken());
                    paramsMap.put("content", commentContent);
                    MultipartBody multipartBody = getPresenter().buildMultipartBody(paramsMap, null);
                    getPresenter().uploadMaterialFile(materialId, multipartBody);
                }
            }
        });
    }

    String materialId;


    /**
     * Set in initData: the 20dp total margin is subtracted from the screen width before dividing
     * it into three grid cells.
     */
    int totalMargin;//多图布局的总margin
    int itemSize;//多图布局 每个单项的大小
    /**
     * One params object shared by every grid image, giving each cell a width and height of
     * itemSize.
     */
    FrameLayout.LayoutParams itemLayoutParams;//单项的布局属性
    int screenWidth,padding;
    LinearLayout.LayoutParams imageLayoutParams,videoLayoutParams;

    /**
     * The adapter picks one of four row layouts for each comment (plain text, single image,
     * several images, single video) and calls the matching bind method below.
     */
    private void initCommentList(){
        commentList=new ArrayList<>();
        commentAdapter=new StyledMediaAdapter<MaterialDescRecordBean>(mContext,commentList,R.layout.item_comment_1,R.layout.item_comment_1_sing_img,R.layout.item_comment_1_mutil_img,R.layout.item_comment_1_sing_video) {

            @Override
            public void onBindPlainText(CommonViewHolder viewHolder, final MaterialDescRecordBean bean, int position) {
                // The displayed name is the tag followed directly by the nickname, with no
                // separator.
                viewHolder.setImageCropped(context, bean.getHeadimgurl(), R.id.title_bar_nch_img)
                        .setTextById(R.id.title_bar_nch_name_tv, bean.getTag()+bean.getNickname())
                        .setTextById(R.id.act_news_detail_time, bean.getRoughTime())
                        .setTextById(R.id.act_news_detail_wv_tv, bean.getSpannableContent(context));
            }

            @Override
            public void onBindMultiImage(CommonViewHolder position1, MaterialDescRecordBean temp, int position) {
                // Each media row first fills the shared header fields by reusing onBindPlainText,
                // then adds its own media.
                onBindPlainText(position1,temp,position);
                RecyclerView multi_img_rv=(RecyclerView) position1.getView(R.id.my_comment_f_multi_img_rv);
                bindCommentImages(multi_img_rv,temp.getImglist(),position);
            }

            @Override
            public void onBindSingleImage(CommonViewHolder viewHolder, final MaterialDescRecordBean bean, int position) {
                onBindPlainText(viewHolder,bean,position);
                RoundAngleFrameLayout news_round_ly=(RoundAngleFrameLayout) viewHolder.getView(R.id.my_comment_f_item_news_round_ly);
                // Single-image comment frames use videoLayoutParams: full width and half the
                // screen width tall, e.g. 540px on a 1080px screen.
                news_round_ly.setLayoutParams(videoLayoutParams);
                viewHolder.setImageDirect(context,bean.getImgFirst(),R.id.my_comment_f_sing_img);
                // The row position is passed through, so itemChildClickListener can look up this
                // comment's image list.
                viewHolder.setOnItemClick(R.id.my_comment_f_sing_img,position,itemChildClickListener);
            }

            @Override
            public void onBindSingleVideo(CommonViewHolder viewHolder, MaterialDescRecordBean bean, int position) {
                onBindPlainText(viewHolder,bean,position);
                final CoverStandardVideoPlayer videoPlayer=(CoverStandardVideoPlayer) viewHolder.getView(R.id.item_news_video_img);
                // Falls back to a bundled placeholder cover when the comment has no cover URL.
                if (StringUtils.isEmpty(bean.getPicuUrl())){
                    videoPlayer.loadCoverImage(context,R.mipmap.default_loading_pic);//显示封面
                }else{
                    videoPlayer.loadCoverImage(context,bean.getPicuUrl());//显示封面
                }
                // Only the first entry of the video list is played; this row type expects that
                // list to hold at least one entry.
                videoPlayer.setUpVideo(bean.getVideolist().get(0),"");
                // The tag and play position let the video library tell this row's player apart
                // from the players in other rows.
                videoPlayer.setTag("FollowComment");
                videoPlayer.setPlayPosition(position);
                videoPlayer.setFullscreenClick(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        videoPlayer.startWindowFullscreen(context,true,true);
                    }
                });
                videoPlayer.setLockLand(true);//不需要屏幕旋转
            }
        };
        act_news_detail_comment_rv.setLayoutManager(RecyclerHelper.createLinearLayoutManager(mContext));
        act_news_detail_comment_rv.addItemDecoration(DividerUtils.getDivider(R.color.line_color_blur));
        act_news_detail_comment_rv.setAdapter(commentAdapter);
        RecyclerHelper.configureRecyclerView(act_news_detail_comment_rv);
    }
    /**
     * 初始化多图列表
     *
     * */
    private void initMultiImageList(final List<String> imagePaths) {
        BaseListAdapter<String> imageAdapter = new ItemAdapter<String>(mContext, imagePaths, R.layout.frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder viewHolder, String imgPath, int position) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.report_material_img);
                imageView.setLayoutParams(itemLayoutParams);
                ImageLoader.load(context, imgPath, imageView);
            }
        };
        multi_img_rv.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // The spacing decoration is added only when none exists, so calling this again does not
        // stack extra gaps.
        if (multi_img_rv.getItemDecorationCount() == 0) {
            multi_img_rv.addItemDecoration(new AdaptiveSpacingDecoration(5.0F, false));
        }
        multi_img_rv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                // Every tap refills the shared preview list from this grid's paths and opens it at
                // the tapped index.
                previewImages.clear();
                previewImages.addAll(imagePaths);
                ShowLargerActivity.start(mContext,previewImages,position);
            }
        });
        RecyclerHelper.configureRecyclerView(multi_img_rv);
    }
    /**
     * 评论中的图片预览
     */
    private void bindCommentImages(RecyclerView commentImageRv, final List<String> imagePaths, int commentIndex) {

        BaseListAdapter<String> imageAdapter = new ItemAdapter<String>(mContext, imagePaths, R.layout.frg_report_material_item_img) {
            @Override
            public void bindItem(CommonViewHolder viewHolder, String imgPath, int position) {
                ImageView imageView = (ImageView) viewHolder.getView(R.id.report_material_img);
                imageView.setLayoutParams(itemLayoutParams);
                ImageLoader.load(context, imgPath, imageView);
            }
        };
        commentImageRv.setLayoutManager(RecyclerHelper.createGridLayoutManager(mContext, 3));
        // Comment rows are recycled, so the count check keeps a reused row from gaining a second
        // spacing decoration.
        if (commentImageRv.getItemDecorationCount() == 0) {
            commentImageRv.addItemDecoration(new AdaptiveSpacingDecoration(5.0F, false));
        }
        commentImageRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new BaseListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder holder, int position) {
                previewImages.clear();
                previewImages.addAll(imagePaths);
                ShowLargerActivity.start(mContext,previewImages,position);
            }
        });
        RecyclerHelper.configureRecyclerView(commentImageRv);
    }
    /**
     * One list reused by every preview launch in this screen; each caller clears and refills it
     * first.
     */
    ArrayList<String> previewImages=new ArrayList<>();

    /**
     * True only when the count is exactly maxImageCount.
     */
    private boolean isImageLimitReached() {
        return selectedImagePaths.size() == maxImageCount;
    }

    private int maxImageCount = 9;
    GridView imageGridView;
    private int imageSpanCount = 2;
    private boolean cameraEnabled = false;
    private int aspectX = 1, aspectY = 1;
    private boolean enableCrop = false;
    private boolean freeStyleCrop = false;
    /**
     * -1 is Activity.RESULT_OK. For each picked item the cropped path wins over the compressed
     * one, which wins over the original; duplicates and .gif files are skipped. Once the limit is
     * hit the loop stops, e.g. with 7 pictures held and 4 picked, only the first 2 usable ones are
     * added.
     */
    public void handlePickResult(int requestCode, int resultCode,Intent data) {
        if (188 != requestCode || resultCode != -1) {
            return;
        }
        for (LocalMedia media : MediaPicker.obtainMultipleResult(data)) {
            if (this.isImageLimitReached()) {
                break;
            }

            String path = null;
            if (media.isCut()) {
                path = media.getCutPath();
            } else if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getPath();
            }

            //排除gif
            if (path != null && !this.selectedImagePaths.contains(path) &&
                !path.toLowerCase().endsWith(".gif")) {
                this.selectedImagePaths.add(path);

            }
        }
        // One refresh after the whole loop, rather than one per added path.
        this.photoAdapter.notifyDataSetChanged();
    }

    @Override
    public ReportMaterialPresenter createPresenter() {
        return new ReportMaterialPresenter(this);
    }

    @Override
    public void initData() {
        Bundle extras = super.getIntent().getExtras();
        // Without extras the method returns before anything else runs, so the comment list and the
        // item request are never set up.
        if (isNull(extras)) return;
        materialId = extras.getString("b_id");
        setTitleText("记者帮");
        useEventBus();
        setRefreshEnabled(false);
        screenWidth = ScreenUtils.getScreenWidth();
        totalMargin = DensityUtils.dpToPx(20.0F);
        // Example: a 1080px screen with 20dp at density 3 (60px) gives (1080 - 60) / 3 = 340px per
        // cell.
        itemSize = (screenWidth - totalMargin) / 3;
        itemLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.width=itemLayoutParams.height=itemSize;
        // Both single-media params are full width and half the screen width tall; only the image
        // one gets 10dp margins on the left, top and right.
        imageLayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth/2);
        videoLayoutParams= new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, screenWidth/2);
        padding = DensityUtils.dpToPx(10.0F);
        imageLayoutParams.setMargins(padding,padding,padding,0);
       initCommentList();

        // Identity headers are added only when non-empty, so a guest can still load the item.
        HashMap<String,String> params=new HashMap<>();
        params.put("id",materialId);//详情id
        HashMap<String,String> headersMap=new HashMap<>();
        if(StringUtils.isNotEmpty(UserSession.getWid()))
            headersMap.put("wid", UserSession.getWid());
        if (StringUtils.isNotEmpty(UserSession.getToken()))
            headersMap.put("token", UserSession.getToken());
        getPresenter().loadMaterialDesc(params,headersMap);
    }

    @Override
    public void showMaterialError(String msg) {
       // Passes the current row count, so the base class can decide how to show the error relative
       // to what is already listed.
       showLoadError(commentAdapter.getItemCount());
    }

    @Override
    public void showMaterialProgress(int code) {
        // A 403 code clears the stored session and sends the user to log in; other codes are
        // ignored.
        if(code==403){
            UserSession.logout();
            launchActivity(LoginActivity.class);
        }
    }

    @Override
    public void refreshData() {
        // Paging works by offset: loadnum is 0 on a refresh and otherwise the number of comments
        // already shown, e.g. 20 loaded with a page size of 10 requests rows 20 onward.
        HashMap<String, Object> params = new HashMap<>();
        params.put("tpp", getPageSize());//每页数量
        if (isRefresh()) {
            params.put("loadnum", 0);
        }else{
            params.put("loadnum", commentAdapter.getItemCount());
        }
        params.put("id",materialId);
        params.put("c","2");
        HashMap<String,String> headersMap=new HashMap<>();
        if(StringUtils.isNotEmpty(UserSession.getWid()))
            headersMap.put("wid", UserSession.getWid());
        if (StringUtils.isNotEmpty(UserSession.getToken()))
            headersMap.put("token", UserSession.getToken());
        // The mixed-type parameter map is converted to strings before it reaches the presenter.
        getPresenter().loadMaterialDescRecords(ParamUtils.toStrings(params),headersMap);
    }
    @Override
    public void showMaterialDesc(ReportMaterialDesc bean) {
        act_news_detail_title.setText(bean.getTitle());
        ImageLoader.loadRect(mContext,bean.getHeadimgurl(),this.nch_img,null);
        nch_name_tv.setText("[爆料人]" + bean.getNickname());
        // The shown time defaults to the placeholder text; appending "000" turns the seconds value
        // into milliseconds for the formatter, e.g. "1234" becomes "1234000".
        String tf="未知";
        if (StringUtils.isNotEmpty(bean.getDateline())){
            tf= DateUtils.formatTimestampWith(bean.getDateline()+"000","yyyy-MM-dd HH:mm");
        }
        act_news_detail_time.setText(tf);
        act_news_detail_wv_tv.setText(bean.getSpannableContent(mContext));
        // The header video appears only when the item has videos, and only the first one is set up
        // to play.
        if(StringUtils.isNotEmpty(bean.getVideolist())){
            mVideoPlayer.setVisibility(View.VISIBLE);
            mVideoPlayer.loadCoverImage(mContext,bean.getPic());//显示封面
            mVideoPlayer.setUpVideo(bean.getVideolist().get(0), bean.getTitle());
            mVideoPlayer.setFullscreenClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    fullscreenPlayer =mVideoPlayer.startWindowFullscreen(mContext,true,true);
                }
            });
            mVideoPlayer.setBackClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
            mVideoPlayer.setLockLand(true);//不需要屏幕旋转
        }
        // A single image goes into the rounded frame and is remembered in firstImageUrl; two or
        // more go into the grid instead.
        if (StringUtils.isNotEmpty(bean.getImglist())) {
            if(bean.getImglist().size() <=1){
                firstImageUrl=bean.getImglist().get(0);
                news_round_ly.setVisibility(View.VISIBLE);
                news_round_ly.setLayoutParams(imageLayoutParams);
                ImageLoader.load(mContext,bean.getImglist().get(0),sing_img);
            }else{
                multi_img_rv.setVisibility(View.VISIBLE);
                initMultiImageList(bean.getImglist());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        // The base class handles the result first; then the picker result is checked against
        // request code 188.
        super.onActivityResult(requestCode, resultCode,data);
        handlePickResult(requestCode,resultCode,data);
    }

    @OnClick
    public void onClick(View v) {
       int id = v.getId();
        // Both comment triggers open the dialog for logged-in users; guests are sent to the login
        // screen instead.
        if (id == R.id.act_news_detail_write_comment||id==R.id.mRobSofa) {
            if (UserSession.isLoggedOut()){
                launchActivity(LoginActivity.class);
            } else {
                showCommentDialog();
            }
        }else if (id==R.id.my_comment_f_item_news_round_ly){
            // Previews the single header image remembered when the item was shown.
            previewImages.clear();
            previewImages.add(firstImageUrl);
            ShowLargerActivity.start(mContext,previewImages,0);
        }
    }
    //展示评论对话框
    private void showCommentDialog() {
        // Built on first use, so the dialog and its picked-image list survive between openings.
        if (commentDialog==null){
            initCommentDialog();
        }
        commentDialog.show();
    }
    //获取本地图片路径列表
    public List<String> getLocalImagePaths() {
        List<String> localImages = new ArrayList<>();
        if (selectedImagePaths != null) {
            for (String path : selectedImagePaths) {
                if (!path.startsWith("http")) {
                    localImages.add(path);
                }
            }
        }
        return localImages;
    }
    //当Activity onDestroy 时，强制停止播放
    @Override
    protected void onDestroy() {
        // Releases every player the video manager holds, including those in comment rows, before
        // the Activity is torn down.
        if (mVideoPlayer != null) {
            GSYVideoManager.releaseAllVideos();
        }
        super.onDestroy();
    }
    //当Activity onPause时，需要暂停播放视频
    @Override
    protected void onPause() {
        if (mVideoPlayer != null) {
            GSYVideoManager.onPause();
        }
        super.onPause();
    }
    //当Activity onResume时，需要恢复播放视频
    @Override
    protected void onResume() {
        if (mVideoPlayer != null) {
            // Only the header player is resumed here, while onPause pauses through the manager.
            mVideoPlayer.onVideoResume();
        }
        super.onResume();
    }

    @Override
    public void showMessage(String msg) {
        showErrorToast(msg);
    }

    @Override
    public void showMaterialDescRecords(List<MaterialDescRecordBean> beans) {
        // A refresh replaces the list; a load-more appends. A null or empty page leaves the list
        // unchanged but still reports the count.
        if (isRefresh()) {
            commentList.clear();
        }
        if(StringUtils.isNotEmpty(beans)){
            commentList.addAll(beans);
        }
        commentAdapter.notifyDataSetChanged();
        showLoadComplete(commentAdapter.getItemCount());//显示请求成功的数目
    }

    @Override
    public void onUploadSuccess() {
        // Comments are reloaded so the new one appears. The text, the picked pictures and the
        // dialog are reset only if the dialog was ever built.
        showToast("发布成功");
        refreshData();
        if (commentDialog!=null){
            contentEditText.setText("");
            if(StringUtils.isNotEmpty(selectedImagePaths)){
                selectedImagePaths.clear();
                photoAdapter.notifyDataSetChanged();
            }
            commentDialog.dismiss();
        }
    }
}
