/*
 * Models one news item loaded from JSON, turning its raw string fields into display text for list
 * rows, detail pages and download entries. Counters such as comment_num and admire_num stay as
 * strings and are parsed with NumberUtils whenever a helper needs a number. addLike and cancelLike
 * rewrite admire_num and isAdmire together. The attr field holds JSON that getFileSize, getFileGcb
 * and getVideoDuration parse into an AttrBean on every call. styleMode() implements StyleModeItem
 * by choosing a list layout from type and imgList and caching the choice, and Parcelable support
 * writes and reads every field in one fixed order.
 */
package com.torvelio.hongmen.ui.home.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.ncnews.gfjy.R;

import util.date.DateUtils;
import json.JsonUtils;
import numbers.NumberUtils;
import app.util.ResourceUtils;
import util.StringUtils;
import listitem.StyleModeItem;
import app.common.SpanBuilder;
import app.common.TextHelper;

import java.util.List;

public class NewsBean implements StyleModeItem, Parcelable {

    private String id;
    private String type;
    private String uid;
    private String uName;
    private String uPhoto;
    private String title;
    private String url;
    private String publishtime;
    private String comment_num;
    private String admire_num;
    private String view_num;
    private String img;
    private String did;

    /**
     * Image list that drives styleMode and the getImgFirst, getImgSecond and getImgThird
     * accessors; it is separate from the single img string.
     */
    private List<String> imgList;
    // 样式模式
    private String styleMode;
    private boolean isSelect;
    private String hid;
    // 附加属性
    private String attr;
    //稿件类型
    private String publish_type;
    private String fid;
    private String shareUrl;
    //状态
    private String state;
    //文章详情是否点赞
    private boolean isAdmire;

    private boolean exists;

    public NewsBean() {
    }

    public boolean isExists() {
        return exists;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    /**
     * 时间+页面来源
     *
     * @return 时间 #(来源)#
     */
    public SpannableStringBuilder getTimeAndFlag() {
        // Each publish_type code adds a source tag after the time: "101" adds " #首页图文#" and "202"
        // adds " #工程兵视频#". A null or unlisted code leaves the tag empty, so only the time remains.
        // setColor is chained after the tag is appended.
        String mode = "";
        if (publish_type != null) {
            switch (publish_type) {
                case "101":
                    mode = " #首页图文#";
                    break;
                case "103":
                    mode = " #首页视频#";
                    break;
                case "201":
                    mode = " #工程兵图文#";
                    break;
                case "202":
                    mode = " #工程兵视频#";
                    break;
            }
        }
        return new SpanBuilder()
                .append(getRoughTime())
                .append(mode)
                .setColor(ResourceUtils.getColor(R.color.color_496AA4))
                .build();
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getPublish_type() {
        return publish_type;
    }

    /**
     * Neither method checks the current isAdmire, so callers must alternate them. Each changes
     * admire_num by one and sets the flag to match: cancelLike turns "9" into "8".
     */
    public void cancelLike() {
        isAdmire = false;
        int count = NumberUtils.toInt(admire_num);
        setAdmire_num(String.valueOf(count - 1));
    }

    /**
     * Mirror of cancelLike: "9" becomes "10" and isAdmire becomes true.
     */
    public void addLike() {
        isAdmire = true;
        int count = NumberUtils.toInt(admire_num);
        setAdmire_num(String.valueOf(count + 1));
    }

    public boolean isAdmire() {
        return isAdmire;
    }

    public void setAdmire(boolean admire) {
        isAdmire = admire;
    }

    public void setPublish_type(String publish_type) {
        this.publish_type = publish_type;
    }

    public String getState() {
        return state;
    }

    /**
     * Only "1" and "2" have their own labels. A null state, "3" (the value isAudit tests for) and
     * any other value all read 审核中.
     */
    public String getStateText() {
        String stateText = "";
        if ("1".equals(state)) {
            stateText = "通过";
        } else if ("2".equals(state)) {
            stateText = "不通过";
        } else {
            stateText = "审核中";
        }
        return stateText;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }

    public boolean isAudit() {
        return "3".equals(state);
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    /**
     * Parses attr on every call and does not cache an AttrBean. Returns "0" when attr has no text,
     * when parsing yields null, or when fileSize itself is blank, so getDownloadInfo always has a
     * string to convert.
     */
    public String getFileSize() {
        if (StringUtils.hasText(this.attr)) {
            AttrBean attrBean = JsonUtils.fromJson(attr, AttrBean.class);
            if (attrBean != null) {
                String fileSize = attrBean.getFileSize();
                if (StringUtils.hasText(fileSize)) {
                    return fileSize;
                }
            }
        }
        return "0";
    }

    /**
     * Follows the same parse-and-fallback path as getFileSize, but reads fileGcb, and also
     * defaults to "0".
     */
    public String getFileGcb() {
        if (StringUtils.hasText(this.attr)) {
            AttrBean attrBean = JsonUtils.fromJson(attr, AttrBean.class);
            if (attrBean != null) {
                String fileSize = attrBean.getFileGcb();
                if (StringUtils.hasText(fileSize)) {
                    return fileSize;
                }
            }
        }
        return "0";
    }


    /**
     * 视频时长
     */
    public String getVideoDuration() {
        // When attr is blank or parsing yields null, the fallback "00:00" has the same shape as
        // the normal mm:ss result.
        if (StringUtils.hasText(this.attr)) {
            AttrBean attrBean = JsonUtils.fromJson(attr, AttrBean.class);
            if (attrBean != null) {
                // Duration in seconds as text, formatted as minutes and seconds: "125.5" shows
                // "02:05" and "3725" shows "62:05". The cast drops any fraction of a second.
                double videoDuration = NumberUtils.toDouble(attrBean.getVideoDuration());
                long totalSeconds = (long) videoDuration;
                return String.format("%02d:%02d", totalSeconds / 60, totalSeconds % 60);
            }
        }
        return "00:00";
    }

    public String getTimeDay() {
        // publishtime is passed on as stored, without the "000" that the comment and reply beans
        // append to dateline. getTimeMinute and getFileInfo do the same.
        return DateUtils.formatTimestamp(getPublishtime());
    }

    /**
     * yyyy/MM/dd HH:mm
     */
    public String getTimeMinute() {
        return DateUtils.formatTimestampWith(getPublishtime(), "yyyy/MM/dd HH:mm");
    }

    public String getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(String publishtime) {
        this.publishtime = publishtime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Flips isSelect. writeToParcel also writes this flag, so a selection survives being passed
     * through a Parcel.
     */
    public void changeSelectStatus() {
        isSelect = !isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Concatenates admire_num as stored without parsing it, unlike getLikeText, which parses the
     * count.
     */
    public String getLikeNum() {
        return "" + admire_num + "赞";
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    // 稿件内容
    private String content;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Returns the same img string as getImg, while setImgData writes imgList instead.
     */
    public String getImgData() {
        return img;
    }

    public void setImgData(List<String> imgList) {
        this.imgList = imgList;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    /*
     * img集合[0]
     */
    public String getImgFirst() {
        // Returns an empty string, rather than indexing, when StringUtils.isEmpty reports the list
        // empty.
        if (StringUtils.isEmpty(imgList)) {
            return "";
        }
        return imgList.get(0);

    }

    /*
     * img集合[1]
     */
    public String getImgSecond() {
        // There is no size check here: callers must make sure imgList holds at least two entries
        // before calling this, and at least three before calling getImgThird.
        return imgList.get(1);
    }

    /*
     * img集合[2]
     */
    public String getImgThird() {
        return imgList.get(2);
    }

    /*
     * 昵称
     * uName
     */
    public String getNickname() {
        // Shortened through TextHelper.shorten; getuName returns the raw uName.
        return TextHelper.shorten(uName);
    }

    /**
     * @return nickname 评论数量 发布时间
     */
    public String getInfo() {
        // Joins the shortened nickname, the comment count text and the relative time with two
        // spaces between each. For example, nickname "nick" and comment_num "5" give "nick  5评论  "
        // followed by getRoughTime().
        return String.format("%s  %s评论  %s", getNickname(), getComment_num(), getRoughTime());
    }

    /**
     * @return nickname 时间
     */
    public String getFileInfo() {
        return String.format("%s  %s", getNickname(), DateUtils.formatTimestampWith(publishtime, "yyyy/MM/dd HH:mm"));
    }

    /**
     * @return 文件大小 来源
     */
    public SpannableStringBuilder getDownloadInfo(Context context) {
        // When no size is stored, getFileSize yields "0", which NumberUtils.toLong turns into 0
        // before TextHelper.formatSize runs. The color call is chained after the nickname is
        // appended.
        String fileSize = TextHelper.formatSize(NumberUtils.toLong(getFileSize()));
        return new SpanBuilder()
                .append(fileSize + " 来自")
                .append(getNickname())
                .setColor(ContextCompat.getColor(context, R.color.color_1B84FF))
                .build();
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getuName() {
        return uName;
    }

    public void setuName(String uName) {
        this.uName = uName;
    }

    public String getuPhoto() {
        return uPhoto;
    }

    public void setuPhoto(String uPhoto) {
        this.uPhoto = uPhoto;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getAdmire_num() {
        return admire_num;
    }

    public void setAdmire_num(String admire_num) {
        this.admire_num = admire_num;
    }

    public String getView_num() {
        return view_num;
    }

    public void setView_num(String view_num) {
        this.view_num = view_num;
    }

    public String getType() {

        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRoughTime() {
        // Relative time computed from publishtime; getInfo and getTimeAndFlag both build on it.
        return DateUtils.formatRelativeTime(publishtime);
    }

    //评论数不为0才显示评论数据，否则一律显示"评论"
    public String getCommentText() {
        // comment_num "12" shows "12" and "0" shows "评论". The text shown is the parsed int
        // formatted again, not the raw field.
        int commentNum = NumberUtils.toInt(comment_num);
        return commentNum != 0 ? String.valueOf(commentNum) : "评论";
    }

    /**
     * Same rule as getCommentText, applied to admire_num: a parsed 0 shows "点赞".
     */
    public String getLikeText() {
        int num = NumberUtils.toInt(admire_num);
        return num != 0 ? String.valueOf(num) : "点赞";
    }

    public String getPlayNum() {
        return view_num + "次播放";
    }

    /**
     * 搜索列表标题高亮
     *
     * @param keyword 关键词
     */
    public SpannableStringBuilder getSearchTitle(Context context, String keyword) {
        // Passes title, keyword and the Context to TextHelper.highlight, which builds the
        // highlighted text.
        return TextHelper.highlight(context, title, keyword);
    }

    @Override
    public String styleMode() {
        // Computed once and then cached. After styleMode is set, later calls return the cached
        // value even if type or imgList change, and a value read from a Parcel is reused as it is.
        // For type "1" the image count decides: 0 gives plain text, exactly 3 gives multi-image,
        // and 1, 2 or 4 or more give single image. Types "2" and "3" both map to single video. Any
        // other type leaves styleMode null, so the choice is recomputed on every call.
        if (styleMode == null) {
            switch (type) {
                case "1":
                    int size = imgList.size();
                    if (size == 0) {
                        styleMode = "MODE_PLAIN_TEXT";
                    } else if (size == 3) {
                        styleMode = "MODE_MULTI_IMG";
                    } else {
                        styleMode = "MODE_SINGLE_IMG";
                    }
                    break;
                case "2":
                    styleMode = "MODE_SINGLE_VIDEO";
                    break;
                case "3":
                    styleMode = "MODE_SINGLE_VIDEO";
                    break;
            }
        }
        return styleMode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel format and must match the Parcel constructor exactly.
        // styleMode is included so a cached layout survives the trip. Booleans travel as single
        // bytes, and any nonzero byte reads back as true.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.uid);
        dest.writeString(this.uName);
        dest.writeString(this.uPhoto);
        dest.writeString(this.title);
        dest.writeString(this.url);
        dest.writeString(this.publishtime);
        dest.writeString(this.comment_num);
        dest.writeString(this.admire_num);
        dest.writeString(this.view_num);
        dest.writeString(this.img);
        dest.writeStringList(this.imgList);
        dest.writeString(this.styleMode);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeString(this.hid);
        dest.writeString(this.attr);
        dest.writeString(this.publish_type);
        dest.writeString(this.fid);
        dest.writeString(this.state);
        dest.writeByte(this.isAdmire ? (byte) 1 : (byte) 0);
        dest.writeString(this.shareUrl);

        dest.writeByte(this.exists ? (byte) 1 : (byte) 0);
        dest.writeString(this.did);
        dest.writeString(this.content);
    }

    protected NewsBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.uid = in.readString();
        this.uName = in.readString();
        this.uPhoto = in.readString();
        this.title = in.readString();
        this.url = in.readString();
        this.publishtime = in.readString();
        this.comment_num = in.readString();
        this.admire_num = in.readString();
        this.view_num = in.readString();
        this.img = in.readString();
        this.imgList = in.createStringArrayList();
        this.styleMode = in.readString();
        this.isSelect = in.readByte() != 0;
        this.hid = in.readString();
        this.attr = in.readString();
        this.publish_type = in.readString();
        this.fid = in.readString();
        this.state = in.readString();
        this.isAdmire = in.readByte() != 0;
        this.shareUrl = in.readString();
        // exists, did and content come last; a new field must be appended at the same position on
        // both sides.
        this.exists = in.readByte() != 0;
        this.did = in.readString();
        this.content = in.readString();
    }

    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
