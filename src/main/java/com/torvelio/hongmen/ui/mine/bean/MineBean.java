package com.torvelio.hongmen.ui.mine.bean;

/**
 * A row of the "mine" menu: title and icon resource.
 */
public class MineBean {

    private String title;
    private int icon;

    public MineBean(String title, int icon) {
        this.title = title;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }
}
