/*
 * Collects report material in a grid: either up to nine images or a single video. A tap on the add
 * cell opens a bottom dialog. While isSelectingImg is false the dialog offers camera, gallery and
 * video; once it is true, only camera and gallery. Picking an option sets maxCount and
 * isSelectingImg and then opens the matching PictureNavigator screen. A tap on a filled cell opens
 * the image viewer in image mode, or plays the first entry as a video otherwise. Gallery results
 * for request code 188 arrive through handlePickResult. Deleting the last entry resets the mode so
 * a video can be chosen again.
 */
package com.torvelio.hongmen.widget.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.luck.picture.lib.entity.LocalMedia;
import com.yang.base.widget.photopicker.ShowLargerActivity;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import dialog.BottomListDialog;

import picture.PictureNavigator;

import com.luck.picture.lib.PictureSelector;

import toast.ToastUtil;

/**
 * 图片选择组件
 */
public class PictureSelectorGvReportMateral extends GridView {

    private Activity activity;

    private PictureGridAdapter adapter;
    private ArrayList<String> imgList;
    private String hintText;

    private int maxCount = 9;
    private int spanCount = 2;

    private boolean isCamera = false;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean enableCrop = false; //是否事截图功能
    private boolean enableGif = false;

    /**
     * The index of each label matches the case number in the dialog listeners, so the order must
     * stay the same.
     */
    String[] photoOptions = {"拍照", "相册"};
    String[] mediaOptions = {"拍照", "相册", "视频"};

    private BottomListDialog photoDialog;
    private BottomListDialog mediaDialog;

    /**
     * True once the user has chosen the camera or gallery. False while the grid is empty or in
     * video mode. It decides which dialog the add cell opens and what a tap on a filled cell does,
     * and callers read it through getIsSlectImg.
     */
    boolean isSelectingImg = false;

    public PictureSelectorGvReportMateral(Context context) {
        this(context, null);
    }

    public PictureSelectorGvReportMateral(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (-1 == super.getNumColumns()) super.setNumColumns(3);

        int hSpace = super.getHorizontalSpacing();
        int vSpace = super.getVerticalSpacing();
        int defaultSpace = DensityUtils.dp2px(10.0F);
        if (hSpace == 0) super.setHorizontalSpacing(defaultSpace);
        if (vSpace == 0) super.setVerticalSpacing(defaultSpace);

        super.setSelector(android.R.color.transparent);

        Object tag = super.getTag();
        if (null != tag && tag instanceof String) {
            this.hintText = tag.toString();
        }

        initView(context);
    }

    private void initView(Context context) {
        activity = (Activity) context;
        imgList = new ArrayList<>();

        super.setAdapter(adapter = new PictureGridAdapter(context, imgList, hintText, new PictureGridAdapter.OnDeleteListener() {

            @Override
            public void onDelete(String path, int position) {
                imgList.remove(position);
                adapter.notifyDataSetChanged();
                // A count of 1 or less means only the add cell is left, so the list is empty.
                // Clearing the flag lets the next tap on the add cell offer the video option
                // again.
                if (adapter.getCount() <= 1) {
                    isSelectingImg = false;
                }
            }

        }));

        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == imgList.size()) {
                    if (isFull()) {
                        ToastUtil.show("已达最大数量");
                        return;
                    }
                    // In image mode the dialog without the video option is shown, so images and a
                    // video are never mixed.
                    if (isSelectingImg) {
                        showPhotoDialog();
                    } else {
                        showMediaDialog();
                    }
                } else {
                    if (isSelectingImg) {
                        ShowLargerActivity.start(getContext(), imgList, position);
                    } else {
                        // In video mode maxCount is 1, so the only entry is at index 0, whatever
                        // cell was tapped.
                        PictureNavigator.playVideo(activity, imgList.get(0));
                    }

                }
            }

        });
    }

    private void showMediaDialog() {
        // The dialog is created on first use and reused after that. Its listener reads
        // imgList.size() when an option is chosen, so the gallery limit uses the current count.
        if (mediaDialog == null) {
            mediaDialog = new BottomListDialog(activity, mediaOptions);
            mediaDialog.setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int pos) {
                    switch (pos) {
                        case 0:
                            // 拍照
                            maxCount = 9;
                            isSelectingImg = true;
                            PictureNavigator.openCamera(activity);
                            break;
                        case 1:
                            // 相册
                            maxCount = 9;
                            // The gallery gets the room left: maxCount 9 with 4 images gives 5.
                            int count = maxCount;
                            int select = imgList.size();
                            if (count > select) count -= select;
                            isSelectingImg = true;
                            PictureNavigator.openGallery(activity, count);
                            break;
                        case 2:
                            // 视频
                            maxCount = 1;
                            isSelectingImg = false;
                            PictureNavigator.pickVideo(activity);
                            break;
                    }
                }
            });
        }
        mediaDialog.show();
    }

    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new BottomListDialog(activity, photoOptions);
            photoDialog.setOnItemSelectListener(new BottomListDialog.OnItemSelectListener() {
                @Override
                public void onItemSelected(int pos) {
                    switch (pos) {
                        case 0:
                            // 拍照
                            maxCount = 9;
                            // The camera and gallery options here work the same as in the media
                            // dialog and keep the grid in image mode with up to nine entries.
                            isSelectingImg = true;
                            PictureNavigator.openCamera(activity);
                            break;
                        case 1:
                            // 相册
                            maxCount = 9;
                            int count = maxCount;
                            int select = imgList.size();
                            if (count > select) count -= select;
                            isSelectingImg = true;
                            PictureNavigator.openGallery(activity, count);
                            break;
                    }
                }
            });
        }
        photoDialog.show();
    }

    private boolean isFull() {
        return imgList.size() == maxCount;
    }

    public int getImgCount() {
        return imgList.size();
    }

    public boolean getIsSlectImg() {
        return isSelectingImg;
    }

    public List<String> getLocalImg() {
        List<String> list = new ArrayList<>();
        if (null != imgList) {
            for (String img : imgList) {
                if (!img.startsWith("http")) list.add(img);
            }
        }
        return list;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void handlePickResult(int requestCode, int resultCode, Intent data) {

        // Only gallery results with request code 188 and RESULT_OK are handled here. Any other
        // result leaves the list unchanged.
        if (188 == requestCode && (Activity.RESULT_OK == resultCode)) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : medias) {
                if (isFull()) break;
                String url;
                // The cropped path is used first, then the compressed path, then the original
                // path.
                if (media.isCut()) url = media.getCutPath();
                else if (media.isCompressed()) url = media.getCompressPath();
                else url = media.getPath();
                // Null paths, paths already in the list and .gif files are skipped.
                if (null == url || imgList.contains(url) || url.toLowerCase().endsWith(".gif")) continue;
                imgList.add(url);
            }

            adapter.notifyDataSetChanged();
        }
    }

}
