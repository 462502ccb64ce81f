package com.torvelio.hongmen.ui.mine.bean;

import java.util.List;

/**
 * A message in full; dateline in seconds, imglist of picture URLs.
 */
public class MyMessageDetailsBean {

    private String title;
    private String dateline;
    private String content;
    private List<String> imglist;

    public String getTitle() {
        return title;
    }

    public String getDateline() {
        return dateline;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImglist() {
        return imglist;
    }
}
