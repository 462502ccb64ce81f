// Stand-in for Umeng share (com.umeng.socialize): not served by any registry.
package com.umeng.socialize.media;

import android.content.Context;

/** A share thumbnail (a drawable resource or an image URL); nothing takes it, so it is not kept. */
public class UMImage {

    public UMImage(Context context, int resId) {
    }

    public UMImage(Context context, String url) {
    }
}
