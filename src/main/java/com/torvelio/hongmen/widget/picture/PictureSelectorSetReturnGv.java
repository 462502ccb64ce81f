/*
 * A picture grid that opens the gallery from a Fragment, using a request code the caller can set,
 * so several grids on one screen can tell their results apart. The setters setFragment,
 * setRequestCode and setMaxCount return this so they can be chained. Until a fragment is set, taps
 * on the add cell do nothing. The fragment must pass its activity result to handlePickResult,
 * which appends the picked paths. addImages can seed the grid with existing paths, such as remote
 * URLs, which getLocalImg later leaves out.
 */
package com.torvelio.hongmen.widget.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.PictureSelector;

import util.StringUtils;

/**
 * 图片选择组件
 */
public class PictureSelectorSetReturnGv extends GridView {

    /**
     * Stays null until setFragment is called. The add cell ignores taps while it is null.
     */
    Fragment fragment;
    private PictureGridAdapter adapter;
    private ArrayList<String> imgList;
    private String hintText;

    private int maxCount = 9;
    /**
     * Defaults to 188. setRequestCode lets each grid use its own code.
     */
    private int requestCode = 188;

    private boolean isCamera = false;
    private int aspectX = 1;
    private int aspectY = 1;
    private boolean enableCrop = false; //是否事截图功能
    private boolean enableGif = false;
    private int spanCount = 2;

    public PictureSelectorSetReturnGv(Context context) {
        this(context, null);
    }

    public PictureSelectorSetReturnGv(Context context, AttributeSet attrs) {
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

    /**
     * The add cell opens the picker from the fragment with this grid's request code; its result
     * comes back through handlePickResult.
     */
    private void initView(Context context) {
        imgList = new ArrayList<>();

        super.setAdapter(adapter = new PictureGridAdapter(context, imgList, hintText, new PictureGridAdapter.OnDeleteListener() {

            @Override
            public void onDelete(String path, int position) {
                imgList.remove(position);
                adapter.notifyDataSetChanged();
            }

        }));

        super.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the add cell reacts, and only when the grid isn't full and a fragment is
                // set. Tapping an image does nothing here, apart from its delete button.
                if (position == imgList.size() && !isFull() && fragment != null) {
                    // maxSelectNum is the room left: maxCount 5 with 2 images gives 3.
                    PictureSelector.create(fragment)
                            .openGallery(PictureMimeType.ofImage())
                            .maxSelectNum(maxCount - imgList.size())
                            .imageSpanCount(spanCount)
                            .isCamera(isCamera)
                            .withAspectRatio(aspectX, aspectY)
                            .isEnableCrop(enableCrop)
                            .isGif(enableGif)
                            .forResult(requestCode);
                }
            }

        });
    }

    private boolean isFull() {
        return imgList.size() == maxCount;
    }

    /**
     * The new limit takes effect on the next tap or addition. Images already in the list are not
     * removed.
     */
    public PictureSelectorSetReturnGv setMaxCount(int count) {
        this.maxCount = count;
        return this;
    }

    public int getImgCount() {
        return imgList.size();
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

    public PictureSelectorSetReturnGv setFragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    public PictureSelectorSetReturnGv setRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void handlePickResult(int requestCode, int resultCode, Intent data) {
        // The requestCode argument is not checked here, so which results reach this grid depends
        // on the caller's routing.
        if (Activity.RESULT_OK == resultCode) {
            List<LocalMedia> medias = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : medias) {
                if (isFull()) break;
                String url;
                // The cropped path is used first, then the compressed path, then the original
                // path. Nulls, duplicates and .gif files are then skipped.
                if (media.isCut()) url = media.getCutPath();
                else if (media.isCompressed()) url = media.getCompressPath();
                else url = media.getPath();
                if (null == url || imgList.contains(url) || url.toLowerCase().endsWith(".gif")) continue;
                imgList.add(url);
            }
            Log.e("mGvList", imgList.toString());
            adapter.notifyDataSetChanged();
        }
    }

    public void addImages(List<String> list) {
        // Returns early unless the list has items. Paths are added in order, skipping any already
        // present and stopping once full. For example, with maxCount 3, one image and four new
        // paths, only the first two are added.
        if (!StringUtils.hasItems(list)) return;
        for (String img : list) {
            if (!imgList.contains(img)) {
                if (isFull()) break;
                else imgList.add(img);
            }
        }
        adapter.notifyDataSetChanged();
    }

}
