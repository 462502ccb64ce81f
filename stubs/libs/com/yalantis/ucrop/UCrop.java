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

    /**
     * This opens the same single-image UCropActivity, only under REQUEST_MULTI_CROP. The uCrop
     * bundled with PictureSelector opens its multiple-crop screen here.
     */
    public void startAnimationMultipleCropActivity(Activity activity, int enterAnimation) {
        start(activity, REQUEST_MULTI_CROP, enterAnimation);
    }

    private void start(Activity activity, int requestCode, int enterAnimation) {
        activity.startActivityForResult(new Intent(activity, UCropActivity.class).putExtras(extras), requestCode);
        if (enterAnimation != 0) activity.overridePendingTransition(enterAnimation, 0);
    }

    /** Crop settings. The stand-in crop acts on aspect ratio, maximum size and quality; the look settings are taken and dropped. */
    public static class Options {

        final Bundle bundle = new Bundle();

        public void isOpenWhiteStatusBar(boolean white) {
        }

        public void setToolbarColor(int color) {
        }

        public void setStatusBarColor(int color) {
        }

        public void setToolbarWidgetColor(int color) {
        }

        public void setNavBarColor(int color) {
        }

        public void setCircleDimmedLayer(boolean circle) {
        }

        public void setDimmedLayerColor(int color) {
        }

        public void setDimmedLayerBorderColor(int color) {
        }

        public void setCircleStrokeWidth(int width) {
        }

        public void setShowCropFrame(boolean show) {
        }

        public void setDragFrameEnabled(boolean enabled) {
        }

        public void setShowCropGrid(boolean show) {
        }

        public void setScaleEnabled(boolean enabled) {
        }

        public void setRotateEnabled(boolean enabled) {
        }

        public void isMultipleSkipCrop(boolean skip) {
        }

        public void setHideBottomControls(boolean hide) {
        }

        public void setFreeStyleCropEnabled(boolean enabled) {
        }

        public void isMultipleRecyclerAnimation(boolean animation) {
        }

        public void isCamera(boolean camera) {
        }

        public void isWithVideoImage(boolean withVideo) {
        }

        public void setRenameCropFileName(String name) {
        }

        public void setCropExitAnimation(int animation) {
        }

        /**
         * The list is dropped in this stub, so a multiple crop only cuts the one source given to
         * of(). PictureSelector's uCrop crops each image in the list.
         */
        public void setCutListData(ArrayList<CutInfo> list) {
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
