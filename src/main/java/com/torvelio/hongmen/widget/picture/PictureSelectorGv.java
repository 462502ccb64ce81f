/*
 * Builds a list of up to maxCount picked images inside a grid that grows to fit all its rows. The
 * constructor fills in defaults (three columns, 10dp spacing, transparent selector) and takes the
 * hint caption from the view's string tag before initView sets up the adapter and click handling.
 * A tap on the add cell opens the picture library's gallery with request code 188. The hosting
 * Activity must pass its result to handlePickResult, which appends the new paths. A tap on an
 * image opens the full-size viewer, and its delete button removes the path from the shared list.
 */
package com.torvelio.hongmen.widget.picture;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.ncnews.gfjy.R;
import com.yang.base.widget.photopicker.ShowLargerActivity;

import util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import picture.PictureNavigator;
import toast.ToastUtil;

/**
 * 图片选择组件
 */
public class PictureSelectorGv extends GridView {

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

    public PictureSelectorGv(Context context) {
        this(context, null);
    }

    public PictureSelectorGv(Context context, AttributeSet attrs) {
        super(context, attrs);

        // -1 is GridView's auto-fit value, the default when the layout sets no column count, so
        // only that case is changed to three columns.
        if (-1 == super.getNumColumns()) super.setNumColumns(3);

        int hSpace = super.getHorizontalSpacing();
        int vSpace = super.getVerticalSpacing();
        int defaultSpace = DensityUtils.dp2px(10.0F);
        // A spacing of zero is treated as unset and replaced with 10dp. A spacing set in the
        // layout is kept.
        if (hSpace == 0) super.setHorizontalSpacing(defaultSpace);
        if (vSpace == 0) super.setVerticalSpacing(defaultSpace);

        super.setSelector(android.R.color.transparent);

        // The View constructor has already stored the layout's android:tag here, so the hint text
        // comes from XML. It must be read before initView, because the adapter copies hintText
        // when it is created.
        Object tag = super.getTag();
        if (null != tag && tag instanceof String) {
            this.hintText = tag.toString();
        }

        initView(context);
    }

    private void initView(Context context) {
        // The grid must be inflated with an Activity context, or this cast throws a
        // ClassCastException.
        activity = (Activity) context;
        imgList = new ArrayList<>();

        super.setAdapter(adapter = new PictureGridAdapter(context, imgList, hintText, new PictureGridAdapter.OnDeleteListener() {

            @Override
            public void onDelete(String path, int position) {
                // Removes by position from the same list the adapter holds, then redraws.
                imgList.remove(position);
                adapter.notifyDataSetChanged();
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

                    // maxSelectNum is the room left, so maxCount 9 with 3 images gives 6. When the
                    // list is already full, the isFull check above returns before this point.
                    int count = maxCount;
                    int select = imgList.size();
                    if (count > select) count -= select;
                    PictureSelector.create(activity)
                            .openGallery(PictureMimeType.ofImage())
                            .minSelectNum(1)// 最小选择数量
                            .maxSelectNum(count) // 最大图片选择数量
                            .imageSpanCount(spanCount) // 设置列数
                            .isCamera(isCamera) // 是否显示拍照按钮
                            .withAspectRatio(aspectX, aspectY) // 裁剪比例
                            .isEnableCrop(enableCrop)// 是否裁剪 true or false
                            .isGif(enableGif)// 是否显示gif图片
                            .isCompress(false) // 是否压缩
                            .setOutputCameraPath("/" + context.getString(R.string.app_folder_name))
                            .forResult(188);
                    return;
                }
                ShowLargerActivity.start(getContext(), imgList, position);
            }

        });
    }

    private boolean isFull() {
        // Full means exactly maxCount paths. This check blocks the add cell and stops
        // handlePickResult from adding more.
        return imgList.size() == maxCount;
    }

    public int getImgCount() {
        return imgList.size();
    }

    public List<String> getLocalImg() {
        List<String> list = new ArrayList<>();
        if (null != imgList) {
            for (String img : imgList) {
                // A local path is any path that doesn't start with "http", so remote images are
                // left out.
                if (!img.startsWith("http")) list.add(img);
            }
        }
        return list;
    }

    /**
     * Adds the pictures picked after a tap on the add cell; the screen hands its onActivityResult
     * here. PictureNavigator gives the picked files for request code 188 with RESULT_OK only.
     */
    public void handlePickResult(int requestCode, int resultCode, Intent data) {
        for (String url : PictureNavigator.getSelectedPaths(requestCode, resultCode, data)) {
            if (isFull()) break;
            // Null paths, paths already in the list and .gif files are skipped. The loop stops as
            // soon as the grid is full.
            if (null == url || imgList.contains(url) || url.toLowerCase().endsWith(".gif")) continue;
            imgList.add(url);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a very large height makes the grid measure every row and take its
        // full height, for example inside a ScrollView. Shifting right by 2 keeps the size within
        // the bits a MeasureSpec leaves for it.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

}
