// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
package com.luck.picture.lib.config;

/** What the picker offers: images or videos. */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
