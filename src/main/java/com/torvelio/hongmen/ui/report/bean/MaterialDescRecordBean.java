package com.torvelio.hongmen.ui.report.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import java.util.List;

import listitem.StyleModeItem;
import util.date.DateUtils;

/**
 * A record under a tip: a follow-up by its author (c=1) or a netizen's post (c=2). tag is the
 * prefix shown before the nickname; picuUrl is the cover of a video record.
 */
public class MaterialDescRecordBean implements StyleModeItem {

    private String tag;
    private String nickname;
    private String headimgurl;
    private String dateline;
    private String content;
    private String picuUrl;
    private List<String> imglist;
    private List<String> videolist;

    public String getTag() {
        return tag == null ? "" : tag;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getPicuUrl() {
        return picuUrl;
    }

    public List<String> getImglist() {
        return imglist;
    }

    public List<String> getVideolist() {
        return videolist;
    }

    public String getImgFirst() {
        return imglist == null || imglist.isEmpty() ? "" : imglist.get(0);
    }

    public String getRoughTime() {
        return DateUtils.formatRelativeTime(dateline);
    }

    public SpannableStringBuilder getSpannableContent(Context context) {
        return new SpannableStringBuilder(content == null ? "" : content);
    }

    @Override
    public String styleMode() {
        return StyleModeItem.ofMedia(imglist, videolist);
    }
}
