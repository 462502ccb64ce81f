// Stand-in for uCrop (com.yalantis.ucrop) as bundled with PictureSelector 2.x: no served artifact has CutInfo and fits this app (LIBS.md 2.17).
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.yalantis.ucrop.model.CutInfo;

import java.util.ArrayList;

/** Starts {@link UCropActivity} on one image: of(source, destination).withOptions(options).start...(activity, anim). */
public class UCrop {

    public static final int REQUEST_CROP = 69, REQUEST_MULTI_CROP = 609;
    static final String EXTRA_INPUT = "com.yalantis.ucrop.InputUri", EXTRA_OUTPUT = "com.yalantis.ucrop.OutputUri";
    static final String ASPECT_X = "com.yalantis.ucrop.AspectRatioX", ASPECT_Y = "com.yalantis.ucrop.AspectRatioY";
    static final String MAX_X = "com.yalantis.ucrop.MaxSizeX", MAX_Y = "com.yalantis.ucrop.MaxSizeY";
    static final String QUALITY = "com.yalantis.ucrop.CompressionQuality";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT, source);
        extras.putParcelable(EXTRA_OUTPUT, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.bundle);
        return this;
    }

    public void startAnimationActivity(Activity activity, int enterAnimation) {
        start(activity, REQUEST_CROP, enterAnimation);
    }

    public void startAnimationMultipleCropActivity(Activity activity, int enterAnimation) {
        start(activity, REQUEST_MULTI_CROP, enterAnimation);
    }

    private void start(Activity activity, int requestCode, int enterAnimation) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), requestCode);
        if (enterAnimation != 0) activity.overridePendingTransition(enterAnimation, 0);
    }

    /** Crop settings. The stand-in crop acts on aspect ratio, maximum size and quality; the look settings are only kept. */
    public static class Options {

        final Bundle bundle = new Bundle();

        public void isOpenWhiteStatusBar(boolean white) {
            bundle.putBoolean("openWhiteStatusBar", white);
        }

        public void setToolbarColor(int color) {
            bundle.putInt("toolbarColor", color);
        }

        public void setStatusBarColor(int color) {
            bundle.putInt("statusBarColor", color);
        }

        public void setToolbarWidgetColor(int color) {
            bundle.putInt("toolbarWidgetColor", color);
        }

        public void setNavBarColor(int color) {
            bundle.putInt("navBarColor", color);
        }

        public void setCircleDimmedLayer(boolean circle) {
            bundle.putBoolean("circleDimmedLayer", circle);
        }

        public void setDimmedLayerColor(int color) {
            bundle.putInt("dimmedLayerColor", color);
        }

        public void setDimmedLayerBorderColor(int color) {
            bundle.putInt("dimmedLayerBorderColor", color);
        }

        public void setCircleStrokeWidth(int width) {
            bundle.putInt("circleStrokeWidth", width);
        }

        public void setShowCropFrame(boolean show) {
            bundle.putBoolean("showCropFrame", show);
        }

        public void setDragFrameEnabled(boolean enabled) {
            bundle.putBoolean("dragFrameEnabled", enabled);
        }

        public void setShowCropGrid(boolean show) {
            bundle.putBoolean("showCropGrid", show);
        }

        public void setScaleEnabled(boolean enabled) {
            bundle.putBoolean("scaleEnabled", enabled);
        }

        public void setRotateEnabled(boolean enabled) {
            bundle.putBoolean("rotateEnabled", enabled);
        }

        public void isMultipleSkipCrop(boolean skip) {
            bundle.putBoolean("multipleSkipCrop", skip);
        }

        public void setHideBottomControls(boolean hide) {
            bundle.putBoolean("hideBottomControls", hide);
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
            bundle.putBoolean("freeStyleCrop", enabled);
        }

        public void isMultipleRecyclerAnimation(boolean animation) {
            bundle.putBoolean("multipleRecyclerAnimation", animation);
        }

        public void isCamera(boolean camera) {
            bundle.putBoolean("camera", camera);
        }

        public void isWithVideoImage(boolean withVideo) {
            bundle.putBoolean("withVideoImage", withVideo);
        }

        public void setRenameCropFileName(String name) {
            bundle.putString("renameCropFileName", name);
        }

        public void setCropExitAnimation(int animation) {
            bundle.putInt("cropExitAnimation", animation);
        }

        public void setCutListData(ArrayList<CutInfo> list) {
            bundle.putSerializable("cutList", list);
        }

        public void setCompressionQuality(int quality) {
            bundle.putInt(QUALITY, quality);
        }

        public void withAspectRatio(float x, float y) {
            bundle.putFloat(ASPECT_X, x);
            bundle.putFloat(ASPECT_Y, y);
        }

        public void withMaxResultSize(int width, int height) {
            bundle.putInt(MAX_X, width);
            bundle.putInt(MAX_Y, height);
        }
    }
}
