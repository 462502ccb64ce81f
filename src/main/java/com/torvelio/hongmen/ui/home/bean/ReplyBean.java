/*
 * Holds one reply in a comment thread and derives its display values. getSuperName builds the
 * sender label, adding "回复" and the target's name for replies whose reply_type is "2".
 * getRoughTime turns createtime into relative text through DateUtils. getDelVisible decides
 * whether the delete control shows for the current user. Both names pass through
 * TextHelper.shorten before they are shown.
 */
package com.torvelio.hongmen.ui.home.bean;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;

import app.common.SpanBuilder;
import app.common.TextHelper;

import com.ncnews.gfjy.R;

import util.date.DateUtils;

public class ReplyBean {

    private String id;
    private String reply_id;
    private String comment_id;
    private String content;
    private String uid;
    private String uName;
    private String to_userid;
    private String tuName;
    private String createtime;
    private String reply_type;
    private String uPhoto;
    private String tuPhoto;

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    public String getCreatetime() {
        return createtime;
    }

    public int getDelVisible(String curUid){//用于判断是否显示【删除】
        // Returns View.VISIBLE only when curUid equals this reply's uid; a null curUid or any
        // other id gives View.GONE.
        if (curUid==null) return View.GONE;
        if (curUid.equals(uid)){
            return View.VISIBLE;
        }else {
            return View.GONE;
        }
    }

    public String getId() {
        return id;
    }

    public String getReply_id() {
        return reply_id;
    }

    public String getReply_type() {
        return reply_type;
    }

    public String getRoughTime(){
        // Formatting of createtime, including any unparsable value, is left to
        // DateUtils.formatRelativeTime.
        return DateUtils.formatRelativeTime(createtime);
    }

    public SpannableStringBuilder getSuperName(Context context){
        SpanBuilder spanBuilder = new SpanBuilder();
        spanBuilder.append(getUName());
        // reply_type "2" gives uName, "回复" with setColorRes(color_2A2A2A) applied, then tuName;
        // any other type shows uName alone.
        if ("2".equals(reply_type)){
            spanBuilder.append("回复").setColorRes(context, R.color.color_2A2A2A).append(getTuName());
        }
        return spanBuilder.build();
    }

    public String getTo_userid() {
        return to_userid;
    }

    public String getTuName() {
        // Both name getters return TextHelper.shorten output, not the raw field.
        return TextHelper.shorten(tuName);
    }

    public String getTuPhoto() {
        return tuPhoto;
    }

    public String getUName() {
        return TextHelper.shorten(uName);
    }

    public String getUPhoto() {
        return uPhoto;
    }


    public String getUid() {
        return uid;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReply_id(String reply_id) {
        this.reply_id = reply_id;
    }

    public void setReply_type(String reply_type) {
        this.reply_type = reply_type;
    }

    public void setTo_userid(String to_userid) {
        this.to_userid = to_userid;
    }

    public void setTuName(String tuName) {
        this.tuName = tuName;
    }

    public void setTuPhoto(String tuPhoto) {
        this.tuPhoto = tuPhoto;
    }

    public void setUName(String uName) {
        this.uName = uName;
    }

    public void setUPhoto(String uPhoto) {
        this.uPhoto = uPhoto;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
