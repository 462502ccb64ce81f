/*
 * Collects the options of one pick in fields that have defaults: images, multiple selection up to
 * 9, 4 columns, camera and preview on, crop and compress off. Each setter returns the same
 * instance so calls can be chained. forResult passes every field to PictureSelector in one builder
 * chain and opens the gallery; no value is checked here. The picked media come back to the
 * activity's onActivityResult with the given request code, where obtainMultipleResult reads them.
 */
package picker;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

/**
 * Gathers the options of one media pick and opens PictureSelector with them; the result comes
 * back to the activity's onActivityResult, where obtainMultipleResult reads it.
 */
public class MediaPicker {

    private final Activity activity;
    private int mimeType = PictureMimeType.ofImage();
    /**
     * The default 2 means multiple selection, per the selectionMode comment.
     */
    private int selectionMode = 2;
    private int maxSelectNum = 9;
    private int imageSpanCount = 4;
    private boolean cameraEnabled = true;
    /**
     * Both stay 0 unless aspectRatio is called and are passed to withAspectRatio as they are.
     */
    private int aspectX, aspectY;
    /**
     * Only preview defaults to true; cropEnabled, freeStyleCrop and compress start false.
     */
    private boolean cropEnabled, freeStyleCrop, compress, preview = true;
    /**
     * Null unless setOutputDir or customFolder sets it; both write this one field, so the last
     * call wins.
     */
    private String outputDir;

    private MediaPicker(Activity activity) {
        this.activity = activity;
    }

    public static MediaPicker create(Activity activity) {
        return new MediaPicker(activity);
    }

    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        return PictureSelector.obtainMultipleResult(data);
    }

    public MediaPicker setMimeType(int mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    /** 1 = single, 2 = multiple. */
    public MediaPicker selectionMode(int mode) {
        this.selectionMode = mode;
        return this;
    }

    public MediaPicker maxSelectNum(int num) {
        this.maxSelectNum = num;
        return this;
    }

    public MediaPicker imageSpanCount(int count) {
        this.imageSpanCount = count;
        return this;
    }

    public MediaPicker enableCamera(boolean enabled) {
        this.cameraEnabled = enabled;
        return this;
    }

    public MediaPicker aspectRatio(int x, int y) {
        this.aspectX = x;
        this.aspectY = y;
        return this;
    }

    public MediaPicker enableCrop(boolean enabled) {
        this.cropEnabled = enabled;
        return this;
    }

    public MediaPicker freeStyleCrop(boolean enabled) {
        this.freeStyleCrop = enabled;
        return this;
    }

    public MediaPicker compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public MediaPicker enablePreview(boolean preview) {
        this.preview = preview;
        return this;
    }

    /** Where camera shots are saved. */
    public MediaPicker setOutputDir(String dir) {
        this.outputDir = dir;
        return this;
    }

    /** The app's own folder for camera shots (replaces setOutputDir). */
    public MediaPicker customFolder(String folder) {
        this.outputDir = folder;
        return this;
    }

    /**
     * Every field is applied, defaults included, so forResult can be called without calling any
     * setter first.
     */
    public void forResult(int requestCode) {
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .selectionMode(selectionMode)
                .maxSelectNum(maxSelectNum)
                .imageSpanCount(imageSpanCount)
                .isCamera(cameraEnabled)
                .withAspectRatio(aspectX, aspectY)
                .isEnableCrop(cropEnabled)
                .freeStyleCropEnabled(freeStyleCrop)
                .isCompress(compress)
                .isPreviewImage(preview)
                .setOutputCameraPath(outputDir)
                .forResult(requestCode);
    }
}
