// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** One picked file. The stand-in neither crops nor compresses, so only getPath() carries a file. */
public class LocalMedia implements Serializable {

    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }

    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }
}
