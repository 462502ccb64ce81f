package com.torvelio.hongmen.ui.mine.bean;

import util.date.DateUtils;

/**
 * One of the user's comments; cid, style and title are those of the article it is on.
 */
public class MyCommentFBean {

    private String id;
    private String cid;
    private String style;
    private String title;
    private String nickname;
    private String headimgurl;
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

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getContent() {
        return content;
    }

    public String getRoughTime() {
        return DateUtils.formatRelativeTime(dateline);
    }
}
