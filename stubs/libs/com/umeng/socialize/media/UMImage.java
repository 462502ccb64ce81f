// Stand-in for Umeng share (com.umeng.socialize): not served by any registry.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail: a drawable resource or an image URL. */
public class UMImage {

    final Object source;

    public UMImage(Context context, int resId) {
        source = resId;
    }

    public UMImage(Context context, String url) {
        source = url;
    }
}
