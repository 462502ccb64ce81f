/*
 * Builds uCrop options from the shared PictureSelectionConfig and launches the uCrop screen for
 * one image or for a list of images. getCropOptions takes colors either from a custom crop style
 * or from config values with theme-attribute fallbacks, then copies the remaining config flags
 * onto the options. startCrop and startCropMultiple both drop rapid repeat clicks, reject empty
 * input with a toast, pick a source Uri and a destination file in the crop directory, and start
 * the activity with the configured enter animation. All settings are read from static config, so
 * it has to be filled in before these calls.
 */
package app.crop;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.CutInfo;

import java.io.File;
import java.util.ArrayList;

import files.FileUtils;
import tools.AttrUtils;
import util.ClickUtils;
import tools.FileNameUtils;
import tools.PathUtils;
import tools.SdkUtils;
import toast.ToastUtil;
import com.luck.picture.lib.style.PictureSelectorUIStyle;

public class ImageCropHelper {

    public static UCrop.Options getCropOptions(Context context) {
        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        PictureSelectorUIStyle uiStyle = PictureSelectionConfig.uiStyle;
        PictureCropParameterStyle cropParameterStyle = PictureSelectionConfig.cropStyle;

        int toolbarColor = 0;
        int statusFontColor = 0;
        int titleColor = 0;
        int navBarColor;
        boolean isChangeStatusBarFontColor;

        // 初始化样式（优先用自定义样式）
        if (cropParameterStyle != null) {
            // The custom style is the only source of a nav bar color; the config branch sets it to
            // 0.
            navBarColor = cropParameterStyle.cropNavBarColor;
            isChangeStatusBarFontColor = cropParameterStyle.isChangeStatusBarFontColor;
            // In this branch a 0 in the custom style leaves the color at 0, and no theme attribute
            // is read; for example, cropTitleColor 0 gives titleColor 0.
            toolbarColor = cropParameterStyle.cropTitleBarBackgroundColor != 0 ? cropParameterStyle.cropTitleBarBackgroundColor : toolbarColor;
            statusFontColor = cropParameterStyle.cropStatusBarColorPrimaryDark != 0 ? cropParameterStyle.cropStatusBarColorPrimaryDark : statusFontColor;
            titleColor = cropParameterStyle.cropTitleColor != 0 ? cropParameterStyle.cropTitleColor : titleColor;
        } else {
            // A true config.isChangeStatusBarFontColor is used as is. Only when it is false is the theme attribute read.
            isChangeStatusBarFontColor = !config.isChangeStatusBarFontColor
                    ? AttrUtils.getBoolean(context, R.attr.picture_statusFontColor)
                    : config.isChangeStatusBarFontColor;

            // A nonzero config color wins; only 0 falls back to the theme, so
            // cropTitleBarBackgroundColor 0 reads picture_crop_toolbar_bg through AttrUtils.
            toolbarColor = config.cropTitleBarBackgroundColor != 0
                    ? config.cropTitleBarBackgroundColor
                    : AttrUtils.getColor(context, R.attr.picture_crop_toolbar_bg);

            statusFontColor = config.cropStatusBarColorPrimaryDark != 0
                    ? config.cropStatusBarColorPrimaryDark
                    : AttrUtils.getColor(context, R.attr.picture_crop_status_color);

            titleColor = config.cropTitleColor != 0
                    ? config.cropTitleColor
                    : AttrUtils.getColor(context, R.attr.picture_crop_title_color);
            navBarColor = 0;
        }


        // 配置裁剪选项
        UCrop.Options options = config.uCropOptions != null
                ? config.uCropOptions : new UCrop.Options();
        // When config.uCropOptions is set, that same object is filled in by the setters below, so
        // any values it already held for these fields are overwritten.
        options.isOpenWhiteStatusBar(isChangeStatusBarFontColor);

        options.setToolbarColor(toolbarColor);
        options.setStatusBarColor(statusFontColor);
        options.setToolbarWidgetColor(titleColor);
        options.setCircleDimmedLayer(config.circleDimmedLayer);
        options.setDimmedLayerColor(config.circleDimmedColor);
        options.setDimmedLayerBorderColor(config.circleDimmedBorderColor);
        options.setCircleStrokeWidth(config.circleStrokeWidth);
        options.setShowCropFrame(config.showCropFrame);
        options.setDragFrameEnabled(config.isDragFrame);
        options.setShowCropGrid(config.showCropGrid);
        options.setScaleEnabled(config.scaleEnabled);
        options.setRotateEnabled(config.rotateEnabled);

        options.isMultipleSkipCrop(config.isMultipleSkipCrop);
        options.setHideBottomControls(config.hideBottomControls);


        options.setCompressionQuality(config.cropCompressQuality);
        options.setRenameCropFileName(config.renameCropFileName);

        options.isCamera(config.camera);

        options.setNavBarColor(navBarColor);
        options.isWithVideoImage(config.isWithVideoImage);
        options.setFreeStyleCropEnabled(config.freeStyleCropEnabled);

        // The exit animation comes from the static window animation style, the same object that
        // supplies the enter animation in both start methods.
        options.setCropExitAnimation(PictureSelectionConfig.windowAnimationStyle.activityCropExitAnimation);

        options.withAspectRatio(config.aspect_ratio_x, config.aspect_ratio_y);
        options.isMultipleRecyclerAnimation(config.isMultipleRecyclerAnimation);

        // withMaxResultSize is applied only when both config.cropWidth and config.cropHeight are positive. A 0 in either leaves it
        // unset.
        if (config.cropWidth > 0 && config.cropHeight > 0) {
            options.withMaxResultSize(config.cropWidth, config.cropHeight);
        }

        return options;
    }

    public static void startCrop(Activity activity, String cutPath, String mimeType) {
        // A click that ClickUtils treats as too fast returns with no toast and no crop.
        if (ClickUtils.isFastClick()) return;

        // A null or empty path shows the no-crop-data message and starts nothing.
        if (TextUtils.isEmpty(cutPath)) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.picture_not_crop_data));
            return;
        }

        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        boolean isHttp = FileUtils.isUrl(cutPath);
        // The suffix comes from the MIME type, so "image/png" becomes ".png"; it is used only when
        // no rename is configured.
        String suffix = mimeType.replace("image/", ".");
        // A non-empty config.renameCropFileName is used as the file name as is. Otherwise the name is a generated
        // IMG_CROP_ name plus the suffix.
        File outFile = new File(
                PathUtils.getCropDirectory(activity.getApplicationContext()),
                TextUtils.isEmpty(config.renameCropFileName) ? FileNameUtils.createName("IMG_CROP_") + suffix : config.renameCropFileName
        );

        Uri sourceUri;
        // URLs, and on scoped storage every path, are parsed as Uri strings, so a content Uri
        // passes through unchanged; otherwise cutPath is treated as a file path and wrapped as a
        // file Uri.
        if (isHttp || SdkUtils.isScopedStorage()) {
            sourceUri = Uri.parse(cutPath);
        } else {
            sourceUri = Uri.fromFile(new File(cutPath));
        }

        // Options are rebuilt from the current config on each call, and the crop result is written
        // to outFile.
        UCrop.Options options = getCropOptions(activity);
        UCrop.of(sourceUri, Uri.fromFile(outFile)).withOptions(options)
                .startAnimationActivity(activity, PictureSelectionConfig.windowAnimationStyle.activityCropEnterAnimation);
    }


    /**
     * Cropping normally starts at the first entry. The exception is all-mode with config.isWithVideoImage set
     * and a GIF first entry: it then starts at the first image entry, or stays at 0 if none is
     * found.
     */
    public static void startCropMultiple(Activity activity, ArrayList<CutInfo> list) {
        if (ClickUtils.isFastClick()) return;

        if (list == null || list.size() == 0) {
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.picture_not_crop_data));
            return;
        }

        PictureSelectionConfig config = PictureSelectionConfig.getInstance();
        UCrop.Options options = getCropOptions(activity);
        // The whole list is attached to the options, while the source and destination Uris below
        // come from a single entry.
        options.setCutListData(list);

        int size = list.size();
        int index = 0;
        if (config.chooseMode == FileUtils.getAllMode() && config.isWithVideoImage) {
            // size is at least 1 here because empty lists returned above, so firstUrl is the first
            // entry's MIME type.
            String firstUrl = size > 0 ? list.get(0).getMimeType() : "";
            if (FileUtils.isGifMimeType(firstUrl)) {
                // Takes the first non-null entry for which FileUtils.isImageMimeType is true; null
                // entries are skipped, and if no entry passes, index stays 0.
                for (int i = 0; i < size; i++) {
                    CutInfo cutInfo = list.get(i);
                    if (cutInfo != null && FileUtils.isImageMimeType(cutInfo.getMimeType())) {
                        index = i;
                        break;
                    }
                }
            }
        }

        if (index < size) {
            CutInfo cutInfo = list.get(index);

            boolean isHttp = FileUtils.isUrl(cutInfo.getPath());

            Uri sourceUri;
            // A non-empty getAndroidQToPath() is always opened as a local file. Otherwise getPath() is handled the same
            // way cutPath is in startCrop.
            if (TextUtils.isEmpty(cutInfo.getAndroidQToPath())) {
                sourceUri = (isHttp || SdkUtils.isScopedStorage()) ? Uri.parse(cutInfo.getPath())
                        : Uri.fromFile(new File(cutInfo.getPath()));
            } else {
                sourceUri = Uri.fromFile(new File(cutInfo.getAndroidQToPath()));
            }
            // The suffix follows this entry's MIME type, so "image/jpeg" gives ".jpeg".
            String suffix = cutInfo.getMimeType().replace("image/", ".");
            // With a fixed config.renameCropFileName, each of several entries gets a unique name unless
            // config.camera is set. A single entry keeps config.renameCropFileName unchanged.
            Uri destUri = Uri.fromFile(new File(PathUtils.getCropDirectory(activity),
                    TextUtils.isEmpty(config.renameCropFileName) ? FileNameUtils.createName("IMG_CROP_") + suffix :
                            !config.camera && size != 1 ? FileNameUtils.uniqueName(config.renameCropFileName) : config.renameCropFileName));

            // Starts the multi-crop screen from the given activity with the shared enter
            // animation.
            UCrop.of(sourceUri, destUri).withOptions(options)
                    .startAnimationMultipleCropActivity(activity, PictureSelectionConfig.windowAnimationStyle.activityCropEnterAnimation);
        }
    }

}
