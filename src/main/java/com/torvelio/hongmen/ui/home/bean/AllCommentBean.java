/*
 * Models one comment whose fields are all strings, adds display helpers on top of them, and can be
 * passed between Android components as a Parcelable. The reply count is kept as text in reply_num.
 * addReplyNum and delReplyNum parse it with NumberUtils, change it by one and write it back
 * through setReply_num. getReplyText formats whatever text is stored there. writeToParcel and the
 * Parcel constructor must handle the nine fields in the same order.
 */
package com.torvelio.hongmen.ui.home.bean;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Parcel;
import android.os.Parcelable;

import util.date.DateUtils;
import numbers.NumberUtils;
import app.common.TextHelper;

public class AllCommentBean implements Parcelable {

    private String uid;

    private String uPhoto;

    private String createtime;

    private String uName;

    private String nid;

    private String reply_num;

    private String id;

    private String content;

    private String mode;


    /**
     * Derived from createtime on every call through DateUtils.formatRelativeTime; nothing is
     * cached, so a later setCreatetime changes what this returns.
     */
    public String getRoughTime() {
        return DateUtils.formatRelativeTime(createtime);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getId() {
        return id;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getMode() {
        return mode;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setUPhoto(String uPhoto) {
        this.uPhoto = uPhoto;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getUPhoto() {
        return uPhoto;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Unlike the other getters, this returns uName after TextHelper.shorten rather than the raw
     * field, while setUName stores the value unchanged.
     */
    public String getUName() {
        return TextHelper.shorten(uName);
    }


    public String getReply_num() {
        return reply_num;
    }

    public void setReply_num(String reply_num) {
        this.reply_num = reply_num;
    }

    /**
     * Inserts the stored reply_num text as it is, without parsing it, so "3" gives "回复(3)".
     */
    public String getReplyText() {
        String replyText = String.format("回复(%s)", reply_num);
        return replyText;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    /**
     * Round-trips the count through an int and stores the result as a new string, so "4" becomes
     * "3". addReplyNum below does the same upward, turning "4" into "5".
     */
    public void delReplyNum() {
        int count = NumberUtils.toInt(reply_num);
        setReply_num(String.valueOf(count - 1));
    }

    public void addReplyNum() {
        int count = NumberUtils.toInt(reply_num);
        setReply_num(String.valueOf(count + 1));
    }

    /**
     * 如果用户id和该评论的用户id一致则显示删除
     */
    public int getDelVisible(String userInfoId) {
        // The null check is needed because the comparison calls equals on userInfoId. equals(uid)
        // is false when uid is null, so a comment with no author id also gives GONE. Example:
        // userInfoId "42" against uid "42" gives VISIBLE.
        if (userInfoId == null) {
            return GONE;
        }
        return userInfoId.equals(uid) ? VISIBLE : GONE;
    }

    public AllCommentBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the Parcel format. The Parcel constructor reads the same nine
        // strings in the same sequence, and reordering only one side shifts every later field.
        dest.writeString(this.uid);
        dest.writeString(this.uPhoto);
        dest.writeString(this.createtime);
        dest.writeString(this.uName);
        dest.writeString(this.nid);
        dest.writeString(this.reply_num);
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.mode);
    }

    protected AllCommentBean(Parcel in) {
        this.uid = in.readString();
        this.uPhoto = in.readString();
        this.createtime = in.readString();
        this.uName = in.readString();
        this.nid = in.readString();
        this.reply_num = in.readString();
        this.id = in.readString();
        this.content = in.readString();
        this.mode = in.readString();
    }

    /**
     * Required by Parcelable; createFromParcel delegates to the protected Parcel constructor, and
     * newArray allocates a typed array of the requested size.
     */
    public static final Parcelable.Creator<AllCommentBean> CREATOR = new Parcelable.Creator<AllCommentBean>() {
        @Override
        public AllCommentBean createFromParcel(Parcel source) {
            return new AllCommentBean(source);
        }

        @Override
        public AllCommentBean[] newArray(int size) {
            return new AllCommentBean[size];
        }
    };
}
