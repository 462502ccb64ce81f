// Stand-in for uCrop (com.yalantis.ucrop) as bundled with PictureSelector 2.x: no served artifact has CutInfo and fits this app (LIBS.md 2.17).
package com.yalantis.ucrop.model;

import java.io.Serializable;

/** An image of a multiple crop: its path, its copy path on Android Q, and its MIME type (the stand-in makes none, so all are null). */
public class CutInfo implements Serializable {

    public String getPath() {
        return null;
    }

    public String getAndroidQToPath() {
        return null;
    }

    public String getMimeType() {
        return null;
    }
}
