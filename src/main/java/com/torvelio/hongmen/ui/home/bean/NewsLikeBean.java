/*
 * Carries two int fields, iszan and likes, with plain getters and setters and no other logic;
 * unlike NewsDetailBean, likes here is numeric.
 */
package com.torvelio.hongmen.ui.home.bean;

public class NewsLikeBean {

    private int iszan;
    private int likes;

    public int getIszan() {
        return iszan;
    }

    public int getLikes() {
        return likes;
    }

    public void setIszan(int iszan) {
        this.iszan = iszan;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
