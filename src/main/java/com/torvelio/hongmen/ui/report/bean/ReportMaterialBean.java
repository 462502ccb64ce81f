/*
 * Carries one tip for lists and for the banner. The XBanner entity base reads the cover through
 * getXBannerUrl, and StyleModeItem picks the row layout from the image and video lists. The like
 * state and the count are changed in place after an action, and isSelect holds the edit-mode
 * check.
 */
package com.torvelio.hongmen.ui.report.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.List;

import listitem.StyleModeItem;
import util.date.DateUtils;

/**
 * A news tip (爆料). type "0" plain, "1" followed event (status "3" = solved), "2" topic;
 * iszan "0"/"1". The row layout follows the media: a video, one image, several images or text.
 */
public class ReportMaterialBean extends SimpleBannerInfo implements StyleModeItem {

    private String id;
    private String nickname;
    private String headimgurl;
    private String dateline;
    private String title;
    private String content;
    private String type;
    private String status;
    /**
     * Updated in place through setIszan; the likes text has its own setter and is not derived from
     * this flag.
     */
    private String iszan;
    private String likes;
    private int booknum;
    private String pic;
    private List<String> imglist;
    private List<String> videolist;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getStatus() {
        return status;
    }

    public String getIszan() {
        return iszan;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public void setLikes(String likes) {
        this.likes = likes;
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
     * Returns an empty string, not null, when there are no images, so callers can pass it on
     * without a null check.
     */
    public String getImgFirst() {
        return imglist == null || imglist.isEmpty() ? "" : imglist.get(0);
    }

    public String getRoughTime() {
        return DateUtils.formatRelativeTime(dateline);
    }

    /**
     * The Context is not used, and null content gives an empty builder.
     */
    public SpannableStringBuilder getSpannableContent(Context context) {
        return new SpannableStringBuilder(content == null ? "" : content);
    }

    /**
     * Changes only the local count, for example from 5 to 6; nothing is sent.
     */
    public void addBooknum() {
        booknum++;
    }

    public void cancelBooknum() {
        booknum--;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Flips the edit-mode check, so two calls restore it.
     */
    public void changeSelectStatus() {
        isSelect = !isSelect;
    }

    @Override
    public String styleMode() {
        // Passes both lists as they are, null included, to StyleModeItem.ofMedia.
        return StyleModeItem.ofMedia(imglist, videolist);
    }

    @Override
    public Object getXBannerUrl() {
        // The banner loads pic, the cover, as its image URL.
        return pic;
    }
}
