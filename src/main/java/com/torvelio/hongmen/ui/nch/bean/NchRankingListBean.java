/*
 * One ranking row for a blogger, with article and follower counts and a follow flag that can be
 * changed in place after a toggle.
 */
package com.torvelio.hongmen.ui.nch.bean;

/**
 * A blogger of the ranking: article count newsnum, follower count num, subscribe 0/1.
 */
public class NchRankingListBean {

    private String id;
    private String logo;
    private String name;
    private int newsnum;
    /**
     * The follower count is a String while newsnum is an int, so it is returned as sent, without
     * parsing.
     */
    private String num;
    private int subscribe;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public int getNewsnum() {
        return newsnum;
    }

    public String getNum() {
        return num;
    }

    public int getSubscribe() {
        return subscribe;
    }

    /**
     * Changes only this row's flag; nothing is sent.
     */
    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
