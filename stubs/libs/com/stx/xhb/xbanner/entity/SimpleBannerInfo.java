// Stand-in for XBanner (com.stx.xhb.xbanner): not served by any registry.
package com.stx.xhb.xbanner.entity;

/** A banner model; the image is whatever getXBannerUrl() gives. */
public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
