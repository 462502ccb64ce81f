/*
 * Holds one video entry and builds the info line shown under each list row from its source, view
 * count and relative time. Most getters return the stored value as is, null included. getComment
 * instead returns "0" for an empty value, and getPvs returns an empty string.
 */
package com.torvelio.hongmen.ui.video.bean;

import java.util.List;

import util.date.DateUtils;

import util.StringUtils;

public class VideoBean {

    /**
     * VideoFragment compares this id to drop repeated videos between pages, and it needs a
     * non-empty id to open the detail screen.
     */
    private String id;
    private String style;
    private String title;
    private String pvs;
    private String dateline;
    private String from;
    private String pic;
    private String video_url;
    private String likes;
    private String comment;
    private String pv;
    private List<String> imglist;

    public String getComment() {
        if (StringUtils.isEmpty(comment)) {
            return "0";
        }
        return comment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getFrom() {
        return from;
    }

    public String getId() {
        return id;
    }

    public List<String> getImglist() {
        return imglist;
    }

    /**
     * 来源、浏览量、时间
     */
    public String getInfo() {
        // Fields are joined with two spaces. With no source the result is just the view count and
        // the time. Because getPvs never returns null, a missing count leaves an empty slot rather
        // than the text null.
        String timestr = "未知";
        // dateline is in seconds. An empty dateline shows "未知".
        if (StringUtils.isNotEmpty(dateline))
            timestr = DateUtils.formatRelativeTime(dateline);

        if (StringUtils.isNotEmpty(getFrom())) {
            return String.format("%s  %s  %s", getFrom(), getPvs(), timestr);
        } else {
            return String.format("%s  %s", getPvs(), timestr);
        }

    }

    public String getLikes() {
        return likes;
    }

    public String getPic() {
        return pic;
    }

    public String getPv() {
        return pv;
    }

    public String getPvs() {
        if (StringUtils.isEmpty(pvs)) {
            return "";
        }
        return pvs;

    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_url() {
        return video_url;
    }

    /**
     * Null is stored as an empty string, unlike the other setters, which store values as given.
     */
    public void setComment(String comment) {
        this.comment = (null == comment ? "" : comment);
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImglist(List<String> imglist) {
        this.imglist = imglist;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setPvs(String pvs) {
        this.pvs = pvs;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
