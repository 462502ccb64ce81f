/*
 * Holds the detail of one news item as plain fields, with nested NchBean and ImgBean types for the
 * nch object and for each entry of imglist. Counts shown to the user are changed in place. booknum
 * is changed by addOneComment and delOneComment, sharenum by addShare, and likes by addLike and
 * cancelLike. The last three parse the stored text with NumberUtils.parseInt and write the new
 * number back as a string. A few getters substitute a default for the raw field, such as getFrom
 * and getSharenum, and getCommentNumShort caps the displayed comment count.
 */
package com.torvelio.hongmen.ui.home.bean;

import numbers.NumberUtils;

import java.util.List;

import util.StringUtils;

import com.google.gson.annotations.SerializedName;

public class NewsDetailBean {
    /**
     * Comment count is kept as an int so addOneComment and delOneComment can change it directly;
     * getCommentNumShort formats it for display.
     */
    private int booknum;
    private String  content;
    private String  dateline;
    private String  desc;
    private String  from;
    private String  h5url;
    private String id;
    private List<ImgBean> imglist;
    private int isbox;
    private int iszan;
    /**
     * likes and sharenum are stored as text, yet addLike, cancelLike and addShare treat them as
     * numbers.
     */
    private String likes;
    private String link;
    private NchBean nch;
    private String pic;
    private String pv;
    private String sharenum;
    private String title;
    private String video;

    public void addOneComment(){booknum++;}

    public void delOneComment(){
        booknum--;
    }


    public void setSharenum(String sharenum) {
        // Null is stored as "" so the field holds text after this setter runs; the getter still
        // checks for null because the field starts null when this setter is never called.
        this.sharenum = null == sharenum ? "" : sharenum;
    }

    public String getSharenum() {
        return sharenum==null?"":sharenum;
    }

    public int getBooknum() {
        return booknum;
    }

    /**
     * Caps the label at three characters: 120 comments give "99+", while 99 gives "99".
     */
    public String getCommentNumShort(){
        int num = getBooknum();
        return num > 99 ? "99+" : String.valueOf(num);
    }

    public String getContent() {
        return content;
    }

    public String getDateline() {
        return dateline;
    }

    public String getDesc() {
        return desc;
    }

    public String getFrom() {
        // Falls back to "未知" when StringUtils.isEmpty reports from as empty.
        return StringUtils.isEmpty(from) ? "未知":from;
    }

    public String getH5url() {
        return h5url;
    }

    public String getId() {
        return id;
    }

    public List<ImgBean> getImglist() {
        return imglist;
    }

    public int getIsbox() {
        return isbox;
    }

    public int getIszan() {
        return iszan;
    }

    public String getLikes() {
        return likes;
    }

    public String getLink() {
        return link;
    }

    public NchBean getNch() {
        return nch;
    }

    public String getPic() {
        return pic;
    }

    public String getPv() {
        return pv;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public void setContent(String content) {
        this.content = content;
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
        this.h5url = h5url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImglist(List<ImgBean> imglist) {
        this.imglist = imglist;
    }

    public void setIsbox(int isbox) {
        this.isbox = isbox;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setNch(NchBean nch) {
        this.nch = nch;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setPv(String pv) {
        this.pv = pv;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void addShare(){
        // Adds one to the parsed share count and stores the result as text, e.g. when the text
        // parses to 7, sharenum becomes "8".
        sharenum = String.valueOf(NumberUtils.parseInt(sharenum)+1);
    }

    public static class NchBean {
        @SerializedName("id")
        private String idX;
        private String name;
        private String logo;
        private String num;
        private int subscribe;

        public String getIdX() {
            return idX;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getNum() {
            return num;
        }

        public int getSubscribe() {
            return subscribe;
        }

        public void setIdX(String idX) {
            this.idX = idX;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setSubscribe(int subscribe) {
            this.subscribe = subscribe;
        }
    }

    /**
     * One entry of imglist, holding pixel, ref and src as plain strings.
     */
    public static class ImgBean {
        private String pixel;
        private String ref;
        private String src;

        public String getPixel() {
            return pixel;
        }

        public String getRef() {
            return ref;
        }

        public String getSrc() {
            return src;
        }

        public void setPixel(String pixel) {
            this.pixel = pixel;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public void setSrc(String src) {
            this.src = src;
        }
    }

    public void addLike() {
        // Same parse, add and store step as addShare, applied to likes.
        likes = String.valueOf(NumberUtils.parseInt(likes)+1);
    }

    public void cancelLike() {
        // Reverses addLike by subtracting one from the parsed count, e.g. a count that parses to 5
        // becomes "4".
        likes = String.valueOf(NumberUtils.parseInt(likes)-1);
    }
}
