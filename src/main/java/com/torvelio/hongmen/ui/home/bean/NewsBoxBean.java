/*
 * Holds a single int, isbox, behind a plain getter and setter.
 */
package com.torvelio.hongmen.ui.home.bean;

public class NewsBoxBean {

    private int isbox;

    public int getIsbox() {
        return isbox;
    }

    public void setIsbox(int isbox) {
        this.isbox = isbox;
    }
}
