/*
 * Models one item of a news list, together with the nested SublistBean and SlidelistBean entries
 * it can carry, and turns its raw strings into display values. getInfo joins the source, pvs and
 * dateline into one line. getSpannableContent wraps that line with SpanBuilder and prefixes pinned
 * items with a colored "置顶". getPv shortens large view counts. styleMode, required by
 * StyleModeItem, maps the style string (plus pic or tag in some cases) to a layout mode name and
 * caches it, so the mode is fixed on the first call. SublistBean follows the same pattern with its
 * own fields, and SlidelistBean supplies banner entries through SimpleBannerInfo.
 */
package com.torvelio.hongmen.ui.home.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import app.common.SpanBuilder;

import com.ncnews.gfjy.R;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.text.DecimalFormat;
import java.util.List;

import listitem.StyleModeItem;

import util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class NewsListNewBean implements StyleModeItem {

    /**
     * Selection flag, flipped by changeSelectStatus and set directly by setSelect.
     */
    private boolean isSelect;
    private List<SublistBean> sublist;
    private String type;
    private List<String> imglist;
    private String pv;
    private String pvs;
    private String pic;
    private String style;
    /**
     * Cache for styleMode(). It stays empty until the first call and is never recomputed, so later
     * changes to style, pic or tag do not alter it.
     */
    private String styleMode;
    private List<SlidelistBean> slidelist;
    private String title;
    private String comment;
    private String id;
    private String dateline;
    private String desc;
    private String tag;
    private String h5url;
    private String video_url;
    private String likes;
    private String from;
    /**
     * Pin marker: getSpannableContent treats the value 1 as pinned and adds the "置顶" prefix, while
     * any other value gives the plain info line.
     */
    private int orders;

    public void changeSelectStatus() {
        this.isSelect = !isSelect;
    }

    public String getComment() {
        // Shows "0" instead of an empty comment count.
        return StringUtils.isEmpty(comment) ? "0" : comment;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrom() {
        return StringUtils.isEmpty(from) ? "" : from;
    }

    public String getH5url() {
        // Null becomes "" here and also in setH5url, so callers get text either way.
        return h5url == null ? "" : h5url;
    }

    public String getId() {
        return id;
    }

    public String getImgFirst() {
        // Returns "" when StringUtils.isEmpty reports the list as empty, otherwise the first
        // image.
        if (StringUtils.isEmpty(imglist)) return "";
        return imglist.get(0);
    }

    public String getImgSecond() {
        // Requires a non-null imglist; a list with one image returns "" here.
        if (imglist.size() < 2) return "";
        return imglist.get(1);
    }

    public String getImgThird() {
        // Requires a non-null imglist with at least three entries, e.g. a two-image list returns
        // "".
        if (imglist.size() < 3) return "";
        return imglist.get(2);
    }

    public List<String> getImglist() {
        return imglist;
    }

    /**
     * Builds "from  pvs  time" with two spaces between parts, or "pvs  time" when from is empty,
     * and a missing dateline becomes "未知". Example: from "A", an empty pvs and no dateline give "A
     * 未知", because the empty pvs still takes its slot.
     */
    public String getInfo() {
        String time = StringUtils.isNotEmpty(dateline) ? dateline : "未知";
        if (StringUtils.isNotEmpty(getFrom())){
            return String.format("%s  %s  %s",getFrom(),getPvs(),time);
        }else {
            return String.format("%s  %s",getPvs(),time);
        }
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

    public String getPv() {
        // Returns "0" for an empty pv; otherwise pv must parse as a double. Values of 10000 or
        // more are divided by 10000, formatted to one decimal and given the 万 suffix, e.g. "15000"
        // gives "1.5万" and "123456" gives "12.3万". Smaller values come back as the original text.
        if (StringUtils.isEmpty(pv)) return "0";
        double num = Double.parseDouble(pv);
        if (num >= 10000) {
            return new DecimalFormat("0.0").format(num / 10000) + "万";
        } else {
            return pv;
        }
    }

    public String getPvs() {
        // Null or empty pvs becomes "", so getInfo never prints "null".
        return StringUtils.isEmpty(pvs)?"":pvs;
    }

    public List<SlidelistBean> getSlidelist() {
        return slidelist;
    }

    public SpannableStringBuilder getSpannableContent(Context context) {
        // When orders is 1, the "置顶" label is appended with setColor(theme_color), then two spaces
        // and getInfo(); other items get getInfo() alone.
        if (getOrders() == 1) {
            return new SpanBuilder().append("置顶").setColor(ContextCompat.getColor(context, R.color.theme_color))
                    .append("  " + getInfo()).build();
        }
        return new SpanBuilder().append(getInfo()).build();
    }

    public String getStyle() {
        return style;
    }

    public List<SublistBean> getSublist() {
        return sublist;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        // Null or empty type becomes "" so callers can compare without a null check.
        return StringUtils.isEmpty(type) ? "" : type;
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

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url == null ? "" : h5url;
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

    public void setSublist(List<SublistBean> sublist) {
        this.sublist = sublist;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public String styleMode() {
        //只在首次调用时根据 style 计算，之后返回缓存结果
        if (StringUtils.isEmpty(styleMode)){
            // A missing style skips the mapping and falls to MODE_PLAIN_TEXT in the else branch.
            if (StringUtils.isNotEmpty(style)){
                if (style.equals("default")) {
                    // default picks between the text-only and single-image layouts depending on
                    // whether pic is empty.
                    styleMode = StringUtils.isEmpty(pic) ? "MODE_PLAIN_TEXT" : "MODE_SINGLE_IMG";
                } else if (style.equals("pics")) {
                    styleMode = "MODE_MULTI_IMG";
                } else if (style.equals("bigpic")) {
                    styleMode = "MODE_BIG_PIC";
                } else if (style.equals("video")) {
                    styleMode = "MODE_SINGLE_VIDEO";
                } else if (style.equals("slide")) {
                    styleMode = "MODE_SLIDE";
                } else if (style.equals("h5")) {
                    // h5 items reuse the single-image layout.
                    styleMode = "MODE_SINGLE_IMG";
                } else if (style.equals("sublist")) {
                    // sublist with tag "头条" becomes MODE_HEAD_LINE; an empty or any other tag
                    // gives MODE_SUBLIST.
                    styleMode = TextUtils.isEmpty(tag)?"MODE_SUBLIST":"头条".equals(tag)?"MODE_HEAD_LINE":"MODE_SUBLIST";
                } else {
                    // Unrecognized style values fall back to plain text.
                    styleMode = "MODE_PLAIN_TEXT";
                }
            }else {
                styleMode = "MODE_PLAIN_TEXT";
            }
        }

        return styleMode;
    }

    public static class SublistBean implements StyleModeItem{

        @SerializedName("dateline")
        private String datelineY;
        @SerializedName("id")
        private String idY;//新闻ID
        @SerializedName("title")
        private String titleY;
        @SerializedName("style")
        private String styleY;
        @SerializedName("url")
        private String urlY;
        @SerializedName("imglist")
        private List<String> imglistY;
        @SerializedName("pic")
        private String picY;
        @SerializedName("video_url")//视频
        private String video_urlY;
        private String styleModeY;

        public String getDatelineY() {
            return datelineY;
        }

        public String getIdY() {
            return idY;
        }


        public String getImgFirst() {
            if (StringUtils.isEmpty(imglistY)) return "";
            return imglistY.get(0);
        }

        public String getImgSecond() {
            // Requires a non-null imglistY, like the outer getImgSecond and getImgThird.
            if (imglistY.size() < 2) return "";
            return imglistY.get(1);
        }

        public String getImgThird() {
            if (imglistY.size() < 3) return "";
            return imglistY.get(2);
        }

        public List<String> getImglistY() {
            return imglistY;
        }

        public String getInfo() {
            // The info line here is only the dateline, or "未知" when it is empty;
            // getSpannableContent wraps it with no pinned prefix.
            String time = StringUtils.isNotEmpty(datelineY) ? datelineY : "未知";
            return time;
        }


        public String getPicY() {
            return picY;
        }


        public SpannableStringBuilder getSpannableContent(Context context) {
            return new SpanBuilder().append(getInfo()).build();
        }

        public String getStyleY() {
            return styleY;
        }

        public String getTitleY() {
            return titleY;
        }

        public String getUrlY() {
            return urlY;
        }

        public String getVideo_urlY() {
            return video_urlY;
        }

        public void setDatelineY(String datelineY) {
            this.datelineY = datelineY;
        }

        public void setIdY(String idY) {
            this.idY = idY;
        }

        public void setImglistY(List<String> imglistY) {
            this.imglistY = imglistY;
        }

        public void setPicY(String picY) {
            this.picY = picY;
        }

        public void setStyleY(String styleY) {
            this.styleY = styleY;
        }

        public void setTitleY(String titleY) {
            this.titleY = titleY;
        }

        public void setUrlY(String urlY) {
            this.urlY = urlY;
        }

        public void setVideo_urlY(String video_urlY) {
            this.video_urlY = video_urlY;
        }

        @Override
        public String styleMode() {
            //只在首次调用时根据 style 计算，之后返回缓存结果
            if (StringUtils.isEmpty(styleModeY)){
                if (StringUtils.isNotEmpty(styleY)){
                    // Same mapping as the outer styleMode, except that sublist always yields
                    // MODE_SUBLIST because this type has no tag.
                    if (styleY.equals("default")) {
                        styleModeY = StringUtils.isEmpty(picY) ? "MODE_PLAIN_TEXT" : "MODE_SINGLE_IMG";
                    } else if (styleY.equals("pics")) {
                        styleModeY = "MODE_MULTI_IMG";
                    } else if (styleY.equals("bigpic")) {
                        styleModeY = "MODE_BIG_PIC";
                    } else if (styleY.equals("video")) {
                        styleModeY = "MODE_SINGLE_VIDEO";
                    } else if (styleY.equals("slide")) {
                        styleModeY = "MODE_SLIDE";
                    } else if (styleY.equals("h5")) {
                        styleModeY = "MODE_SINGLE_IMG";
                    } else if (styleY.equals("sublist")) {
                        styleModeY = "MODE_SUBLIST";
                    } else {
                        styleModeY = "MODE_PLAIN_TEXT";
                    }
                }else {
                    styleModeY = "MODE_PLAIN_TEXT";
                }
            }

            return styleModeY;
        }
    }

    public static class SlidelistBean extends SimpleBannerInfo {

        @SerializedName("dateline")
        private String datelineX;
        @SerializedName("from")
        private Object fromX;
        @SerializedName("id")
        private String idX;//新闻ID
        @SerializedName("likes")
        private String likesX;
        @SerializedName("pic")
        private String picX;
        @SerializedName("pv")
        private String pvX;
        @SerializedName("style")
        private String styleX;
        @SerializedName("title")
        private String titleX;
        @SerializedName("url")
        private String urlX;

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

        public String getUrlX() {
            return urlX;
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

        public void setUrlX(String urlX) {
            this.urlX = urlX;
        }


        @Override
        public Object getXBannerUrl() {
            return null;
        }
    }
}
