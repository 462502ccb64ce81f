// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
package com.luck.picture.lib.style;

/** Window animations (anim resource ids, 0 = none) of the crop screen. */
public class PictureWindowAnimationStyle {
    public int activityCropEnterAnimation;
    public int activityCropExitAnimation;
}
