/*
 * One followed-blogger row: id, logo, name, description and a follow flag that can be changed in
 * place.
 */
package com.torvelio.hongmen.ui.mine.bean;

/**
 * A followed blogger; subscribe 1 followed, 0 after an unfollow on the list.
 */
public class MySubscribeBean {

    private String id;
    private String logo;
    private String name;
    private String desc;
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

    public String getDesc() {
        return desc;
    }

    public int getSubscribe() {
        return subscribe;
    }

    /**
     * Changes only the flag held in this row; nothing is sent.
     */
    public void setSubscribe(int subscribe) {
        this.subscribe = subscribe;
    }
}
