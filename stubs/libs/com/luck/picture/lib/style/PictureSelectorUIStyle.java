// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
package com.luck.picture.lib.style;

/** The picker's look; the stand-in picker shows nothing, so it has no settings. */
public class PictureSelectorUIStyle {
}
