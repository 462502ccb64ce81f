/*
 * Holds a title and H5 URL for one service list entry; both setters and getters turn null into an
 * empty string.
 */
package com.torvelio.hongmen.ui.service.bean;

public class ServiceListBean {

    private String h5url;//URL地址
    private String title;//标题

    public String getH5url() {
        return null == h5url ? "" : h5url;
    }

    public String getTitle() {
        return null == title ? "" : title;
    }

    public void setH5url(String h5url) {
        this.h5url = null == h5url ? "" : h5url;
    }

    public void setTitle(String title) {
        this.title = null == title ? "" : title;
    }
}
