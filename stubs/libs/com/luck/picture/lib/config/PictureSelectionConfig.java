// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
package com.luck.picture.lib.config;

import com.luck.picture.lib.style.PictureCropParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.yalantis.ucrop.UCrop;

/** The settings of the current pick, filled by PictureSelectionModel and read by the picker and the crop. */
public final class PictureSelectionConfig {

    public static PictureSelectorUIStyle uiStyle;
    public static PictureCropParameterStyle cropStyle;
    public static PictureWindowAnimationStyle windowAnimationStyle = new PictureWindowAnimationStyle();
    private static PictureSelectionConfig instance = new PictureSelectionConfig();

    public int chooseMode;
    /** Opened as the camera rather than the gallery. */
    public boolean camera;
    /** 1 = single, 2 = multiple. */
    public int selectionMode = 2;
    public int maxSelectNum = 9;
    public boolean isGif;
    public String renameCropFileName;
    public int aspect_ratio_x, aspect_ratio_y, cropWidth, cropHeight, cropCompressQuality = 90;
    public boolean freeStyleCropEnabled, circleDimmedLayer, showCropFrame = true, showCropGrid = true, hideBottomControls = true;
    public int circleDimmedColor, circleDimmedBorderColor, circleStrokeWidth = 1;
    public boolean rotateEnabled = true, scaleEnabled = true, isDragFrame = true, isWithVideoImage;
    public boolean isMultipleRecyclerAnimation = true, isMultipleSkipCrop = true;
    public UCrop.Options uCropOptions;
    public boolean isChangeStatusBarFontColor;
    public int cropTitleBarBackgroundColor, cropStatusBarColorPrimaryDark, cropTitleColor;

    public static PictureSelectionConfig getInstance() {
        return instance;
    }

    /** A fresh config with the defaults, for a new pick. */
    public static PictureSelectionConfig getCleanInstance() {
        instance = new PictureSelectionConfig();
        return instance;
    }
}
