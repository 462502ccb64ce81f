/*
 * Wraps a list of NewsListNewBean items stored in the field data and exposed through getList and
 * setList.
 */
package com.torvelio.hongmen.ui.home.bean;

import java.util.List;

public class NewsListBean {


    private List<NewsListNewBean> data;

    public List<NewsListNewBean> getList() {
        return data;
    }

    public void setList(List<NewsListNewBean> list) {
        this.data = list;
    }
}
