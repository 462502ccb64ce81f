package com.torvelio.hongmen.ui.mine.bean;

import util.date.DateUtils;

/**
 * One of the user's replies: the comment replied to (pnickname, pheadimgurl, pcontent), the reply
 * (content, dateline) and the article (cid, style, title).
 */
public class MyReplyBean {

    private String id;
    private String cid;
    private String style;
    private String title;
    private String pnickname;
    private String pheadimgurl;
    private String pcontent;
    private String content;
    private String dateline;

    public String getId() {
        return id;
    }

    public String getCid() {
        return cid;
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    public String getPnickname() {
        return pnickname;
    }

    public String getPheadimgurl() {
        return pheadimgurl;
    }

    public String getPcontent() {
        return pcontent;
    }

    public String getContent() {
        return content;
    }

    public String getRoughTime() {
        return DateUtils.formatRelativeTime(dateline);
    }
}
