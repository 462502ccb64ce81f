// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
package com.luck.picture.lib.style;

/** Colours of the crop screen. */
public class PictureCropParameterStyle {
    public boolean isChangeStatusBarFontColor;
    public int cropTitleBarBackgroundColor;
    public int cropStatusBarColorPrimaryDark;
    public int cropTitleColor;
    public int cropNavBarColor;
}
