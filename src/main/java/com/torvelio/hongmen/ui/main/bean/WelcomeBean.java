package com.torvelio.hongmen.ui.main.bean;

/**
 * The starting advert: picture, link, title and how many seconds it shows.
 */
public class WelcomeBean {

    private String pic;
    private String url;
    private String title;
    private int time;

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public int getTime() {
        return time;
    }
}
