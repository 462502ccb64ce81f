/*
 * Holds one news list entry as deserialized data and turns its raw string fields into display text
 * for a list row. Getters substitute defaults for missing values, format view counts of ten
 * thousand or more in 万 units, and build an info line of source, pvs and relative time. That line
 * gets a colored 置顶 prefix when orders is 1. styleMode picks the row layout from style and pic and
 * caches it on the first call. The nested SlidelistBean carries slide entries as banner items,
 * with Gson names mapping JSON keys to its X-suffixed fields.
 */
package com.torvelio.hongmen.ui.nch.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.ncnews.gfjy.R;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.text.DecimalFormat;
import java.util.List;

import app.common.SpanBuilder;

import listitem.StyleModeItem;

import util.StringUtils;

import util.date.DateUtils;

import com.google.gson.annotations.SerializedName;

public class NchMainNewsListBean implements StyleModeItem {
    private String id;
    private String title;
    private String dateline;
    private String nchname;
    private String pv;
    private String pvs;
    private String pic;//图片
    private String comment;
    private String likes;
    private String style;
    private String video_url;//视频地址
    private String url;
    /**
     * Selection flag, flipped by changeSelectStatus or set directly through setSelect; no other
     * field affects it.
     */
    private boolean isSelect;
    private int orders;

    private List<String> imglist;//多图
    private List<SlidelistBean> slidelist;
    /**
     * Cached layout mode; null until styleMode() first runs, then kept for the life of the object.
     */
    private String styleMode;

    public void changeSelectStatus() {
        isSelect = !isSelect;
    }

    public String getComment() {
        // A null or empty comment count reads as "0", so the returned text is never empty.
        if (StringUtils.isEmpty(comment)) return "0";
        return comment;
    }

    public String getDateline() {
        return dateline;
    }

    /**
     * The source name is stored in nchname, which setFrom also writes; null or empty yields ""
     * rather than null.
     */
    public String getFrom() {
        if (StringUtils.isEmpty(nchname)) return "";
        return nchname;
    }

    public String getId() {
        return id;
    }

    /**
     * The three image getters return "" when the list is null or too short, e.g. a two-image list
     * gives "" for getImgThird instead of an index error.
     */
    public String getImgFirst() {
        if (StringUtils.isListEmpty(imglist)) return "";
        return imglist.get(0);
    }

    public String getImgSecond() {
        if (imglist == null || imglist.size() < 2) return "";
        return imglist.get(1);
    }

    public String getImgThird() {
        if (imglist == null || imglist.size() < 3) return "";
        return imglist.get(2);
    }

    public List<String> getImglist() {
        return imglist;
    }

    /**
     * Builds the meta line, e.g. source "A", pvs "10" and a set dateline give "A  10  <relative
     * time>". With no source only pvs and time remain, and a missing dateline shows 未知. An empty
     * pvs keeps its separators, e.g. "A    未知".
     */
    public String getInfo() {
        String time = "未知";
        if (StringUtils.isNotEmpty(dateline)) {
            time = DateUtils.formatRelativeTime(dateline);
        }
        if (StringUtils.isNotEmpty(getFrom()))
            return String.format("%s  %s  %s", getFrom(), getPvs(), time);
        return String.format("%s  %s", getPvs(), time);

    }

    public String getLikes() {
        return likes;
    }

    public int getOrders() {
        return orders;
    }

    public String getPic() {
        return pic;
    }

    /**
     * Counts of 10000 or more are divided by 10000 and shown with one decimal plus 万, e.g.
     * "123456" → 12.3456 → "12.3万". Smaller counts return the original string unchanged. A
     * non-numeric pv makes Double.parseDouble throw NumberFormatException.
     */
    public String getPv() {
        if (StringUtils.isEmpty(pv)) return "0";
        double temp = Double.parseDouble(pv);
        if (temp >= 10000) {
            return new DecimalFormat("0.0").format(temp / 10000) + "万";
        }
        return pv;
    }

    public String getPvs() {
        if (StringUtils.isEmpty(pvs)) return "";
        return pvs;
    }

    public List<SlidelistBean> getSlidelist() {
        return slidelist;
    }

    /**
     * An orders value of 1 marks a pinned item: the 置顶 label is colored with the theme color and
     * followed by two spaces and the info line. Any other value gives the plain info line.
     */
    public SpannableStringBuilder getSpannableContent(Context context) {
        if (getOrders() == 1) {
            return new SpanBuilder()
                    .append("置顶").setColor(ContextCompat.getColor(context, R.color.theme_color))
                    .append("  " + getInfo())
                    .build();
        }
        return new SpanBuilder()
                .append(getInfo())
                .build();
    }

    public String getStyle() {
        return style;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Null is mapped to "" here, so the getter always returns a non-null string.
     */
    public String getUrl() {
        if (url == null) return "";
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public void setFrom(String nchname) {
        this.nchname = nchname;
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

    public void setOrders(int orders) {
        this.orders = orders;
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

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSlidelist(List<SlidelistBean> slidelist) {
        this.slidelist = slidelist;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        if (url == null) url = "";
        this.url = url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public String styleMode() {
        // Computed only while the cache is null, so changes to style or pic after the first call
        // do not alter the returned mode.
        if (styleMode == null) {
            if (StringUtils.isNotEmpty(style)) {
                switch (style) {
                    case "default": {
                        // "default" is the only style that looks at pic: a null or empty pic gives
                        // MODE_PLAIN_TEXT, and any picture gives MODE_SINGLE_IMG.
                        if (StringUtils.isEmpty(pic)) {
                            styleMode = "MODE_PLAIN_TEXT";
                        } else {
                            styleMode = "MODE_SINGLE_IMG";
                        }
                        break;
                    }
                    case "slide": {
                        styleMode = "MODE_SLIDE";
                        break;
                    }
                    case "pics": {
                        styleMode = "MODE_MULTI_IMG";
                        break;
                    }
                    case "video": {
                        styleMode = "MODE_SINGLE_VIDEO";
                        break;
                    }
                    // h5 entries use the single-image layout whether or not pic is set.
                    case "h5": {
                        styleMode = "MODE_SINGLE_IMG";
                        break;
                    }
                    // Any unrecognized style string falls back to plain text, as does a null or
                    // empty style in the else branch below.
                    default: {
                        styleMode = "MODE_PLAIN_TEXT";

                    }
                }
            } else {
                styleMode = "MODE_PLAIN_TEXT";
            }
        }
        return styleMode;
    }

    /**
     * Slide entry used as a banner item; SerializedName maps the plain JSON keys such as id and
     * title onto the X-suffixed fields.
     */
    public static class SlidelistBean extends SimpleBannerInfo {
        @SerializedName("id")
        private String idX;
        @SerializedName("title")
        private String titleX;
        @SerializedName("dateline")
        private String datelineX;
        /**
         * Declared as Object, so Gson keeps whatever JSON type the from key holds.
         */
        @SerializedName("from")
        private Object fromX;
        @SerializedName("likes")
        private String likesX;
        @SerializedName("pic")
        private String picX;
        @SerializedName("style")
        private String styleX;
        @SerializedName("pv")
        private String pvX;

        public String getDatelineX() {
            return datelineX;
        }

        public Object getFromX() {
            return fromX;
        }

        public String getIdX() {
            return idX;
        }

        public String getLikesX() {
            return likesX;
        }

        public String getPicX() {
            return picX;
        }

        public String getPvX() {
            return pvX;
        }

        public String getStyleX() {
            return styleX;
        }

        public String getTitleX() {
            return titleX;
        }

        public void setDatelineX(String datelineX) {
            this.datelineX = datelineX;
        }

        public void setFromX(Object fromX) {
            this.fromX = fromX;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public void setLikesX(String likesX) {
            this.likesX = likesX;
        }

        public void setPicX(String picX) {
            this.picX = picX;
        }

        public void setPvX(String pvX) {
            this.pvX = pvX;
        }

        public void setStyleX(String styleX) {
            this.styleX = styleX;
        }

        public void setTitleX(String titleX) {
            this.titleX = titleX;
        }

        @Override
        public Object getXBannerUrl() {
            return null;
        }
    }
}
