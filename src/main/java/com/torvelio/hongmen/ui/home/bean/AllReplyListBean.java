/*
 * Models one reply inside a comment's hflist, with string fields, an int orders value, and helpers
 * for delete visibility and a formatted time. It carries the same fields as AllCommentListBean but
 * has no reply count and no nested list. Its CREATOR is what AllCommentListBean passes to
 * createTypedArrayList when it rebuilds hflist from a Parcel.
 */
package com.torvelio.hongmen.ui.home.bean;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.os.Parcel;
import android.os.Parcelable;

import util.date.DateUtils;

public class AllReplyListBean implements Parcelable {

    private String id;
    private String content;
    private String wid;
    private String dateline;
    private int orders;
    private String nickname;
    private String headimgurl;

    public AllReplyListBean() {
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

    public String getWid() {
        return wid;
    }

    public void setWid(String wid) {
        this.wid = wid;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    /**
     * 如果用户id和该评论的用户id一致则显示删除
     */
    public int getDelVisible(String userInfoId) {
        // Guards against a null userInfoId before calling equals. A reply whose wid is null also
        // yields GONE, because equals(null) is false.
        if (userInfoId == null) {
            return GONE;
        }
        return userInfoId.equals(wid) ? VISIBLE : GONE;
    }

    public String getRoughTime() {
        // dateline is treated as text: the three appended zeros turn "1234" into "1234000", which
        // is then formatted with the year-to-minute pattern.
        return DateUtils.formatTimestampWith(dateline + "000", "yyyy-MM-dd HH:mm");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven values are written in a fixed order, with orders written as an int in fifth place.
        // The Parcel constructor must read them back in the same order, or every later field
        // receives the wrong data.
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.wid);
        dest.writeString(this.dateline);
        dest.writeInt(this.orders);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
    }

    protected AllReplyListBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.wid = in.readString();
        this.dateline = in.readString();
        this.orders = in.readInt();
        this.nickname = in.readString();
        this.headimgurl = in.readString();
    }

    public static final Parcelable.Creator<AllReplyListBean> CREATOR = new Parcelable.Creator<AllReplyListBean>() {
        @Override
        public AllReplyListBean createFromParcel(Parcel source) {
            return new AllReplyListBean(source);
        }

        @Override
        public AllReplyListBean[] newArray(int size) {
            return new AllReplyListBean[size];
        }
    };
}
