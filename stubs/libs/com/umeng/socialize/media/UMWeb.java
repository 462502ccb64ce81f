// Stand-in for Umeng share (com.umeng.socialize): not served by any registry.
package com.umeng.socialize.media;

/** A web page to share. No client takes it (see ShareAction), so nothing of it is kept. */
public class UMWeb {

    public UMWeb(String url) {
    }

    public void setThumb(UMImage thumb) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }
}
