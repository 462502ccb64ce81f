/*
 * Holds the head of a tip's detail screen as plain getters over its fields. The one exception is
 * the content, which is handed out as a SpannableStringBuilder.
 */
package com.torvelio.hongmen.ui.report.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * The head of a tip's detail screen; wid is its author's, dateline in seconds.
 */
public class ReportMaterialDesc {

    private String wid;
    private String title;
    private String nickname;
    private String headimgurl;
    private String dateline;
    private String content;
    private String pic;
    private List<String> imglist;
    private List<String> videolist;

    public String getWid() {
        return wid;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    /**
     * Returned raw as the server's String, with no conversion here.
     */
    public String getDateline() {
        return dateline;
    }

    public String getPic() {
        return pic;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public List<String> getVideolist() {
        return videolist;
    }

    /**
     * The Context is not used. Null content yields an empty builder, so the text view never
     * receives null.
     */
    public SpannableStringBuilder getSpannableContent(Context context) {
        return new SpannableStringBuilder(content == null ? "" : content);
    }
}
