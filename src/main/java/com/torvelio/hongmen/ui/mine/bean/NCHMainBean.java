package com.torvelio.hongmen.ui.mine.bean;

import com.torvelio.hongmen.ui.home.bean.NewsListNewBean;

import java.util.List;

/**
 * A blogger's page: header (logo, name, follower count num, subscribe 0/1) and a page of articles.
 */
public class NCHMainBean {

    private String logo;
    private String name;
    private String num;
    private int subscribe;
    private List<NewsListNewBean> list;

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

    public List<NewsListNewBean> getList() {
        return list;
    }
}
