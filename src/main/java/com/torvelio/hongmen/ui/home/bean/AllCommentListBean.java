/*
 * Models a top-level comment together with its replies, and exposes display helpers for the reply
 * count, the time, delete visibility and a prefixed content line. Replies are held in hflist as
 * AllReplyListBean objects. They travel through the Parcel with writeTypedList and
 * createTypedArrayList using AllReplyListBean.CREATOR, so that class must stay Parcelable. The
 * reply count hfnum is a separate int that addReplyNum and delReplyNum adjust by one. It is not
 * derived from the size of hflist, so the two can differ.
 */
package com.torvelio.hongmen.ui.home.bean;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;

import androidx.core.content.ContextCompat;

import com.ncnews.gfjy.R;

import java.util.List;

import util.date.DateUtils;
import app.common.SpanBuilder;

public class AllCommentListBean implements Parcelable {

    private String id;
    private String content;
    private String wid;
    private String dateline;
    private int orders;
    private String nickname;
    private String headimgurl;
    private int hfnum;
    private List<AllReplyListBean> hflist;

    public AllCommentListBean() {

    }

    public String getId() {
        return id;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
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

    public int getHfnum() {
        return hfnum;
    }

    public void setHfnum(int hfnum) {
        this.hfnum = hfnum;
    }

    public List<AllReplyListBean> getHflist() {
        return hflist;
    }

    public void setHflist(List<AllReplyListBean> hflist) {
        this.hflist = hflist;
    }

    /**
     * Uses hfnum rather than the list size: hfnum 5 gives "查看5回复>".
     */
    public String getReplyText() {
        String replyText = String.format("查看%s回复>", hfnum);
        return replyText;
    }

    /**
     * Hides the view-replies link whenever hfnum is 0 or below.
     */
    public int getLookReplyVisible() {
        return getHfnum() > 0 ? VISIBLE : GONE;
    }


    /**
     * These change only the counter, so a caller that adds or removes an entry in hflist must
     * update the list itself. delReplyNum applies no lower limit, so 0 becomes -1.
     */
    public void addReplyNum() {
        setHfnum(getHfnum() +1);
    }

    public void delReplyNum() {
        setHfnum(getHfnum() -1);
    }

    /**
     * 如果用户id和该评论的用户id一致则显示删除
     */
    public int getDelVisible(String userInfoId) {
        // Same rule as the other beans, matched here against wid: only a non-null userInfoId equal
        // to wid gives VISIBLE, and a null wid gives GONE.
        if (userInfoId == null) {
            return GONE;
        }
        return userInfoId.equals(wid) ? VISIBLE : GONE;
    }

    public String getRoughTime() {
        // Appending "000" to the decimal text multiplies it by 1000, so a seconds value such as
        // "1234" reaches DateUtils as "1234000" in milliseconds and is then formatted with the
        // minute pattern.
        return DateUtils.formatTimestampWith(dateline + "000", "yyyy-MM-dd HH:mm");
    }

    /**
     * Always puts "【置顶】" in the theme color before the content and never consults orders, so
     * callers decide when to use this instead of getContent.
     */
    public SpannableStringBuilder getSpannableContent(Context context){
        return new SpanBuilder().append("【置顶】").setColor(ContextCompat.getColor(context, R.color.theme_color))
                .append(getContent())
                .build();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.content);
        dest.writeString(this.wid);
        dest.writeString(this.dateline);
        dest.writeInt(this.orders);
        dest.writeString(this.nickname);
        dest.writeString(this.headimgurl);
        dest.writeInt(this.hfnum);
        // The nested list is written last. The constructor reads it back with
        // createTypedArrayList, and the order of every field must match exactly.
        dest.writeTypedList(this.hflist);
    }

    protected AllCommentListBean(Parcel in) {
        this.id = in.readString();
        this.content = in.readString();
        this.wid = in.readString();
        this.dateline = in.readString();
        this.orders = in.readInt();
        this.nickname = in.readString();
        this.headimgurl = in.readString();
        this.hfnum = in.readInt();
        this.hflist = in.createTypedArrayList(AllReplyListBean.CREATOR);
    }

    public static final Parcelable.Creator<AllCommentListBean> CREATOR = new Parcelable.Creator<AllCommentListBean>() {
        @Override
        public AllCommentListBean createFromParcel(Parcel source) {
            return new AllCommentListBean(source);
        }

        @Override
        public AllCommentListBean[] newArray(int size) {
            return new AllCommentListBean[size];
        }
    };
}
