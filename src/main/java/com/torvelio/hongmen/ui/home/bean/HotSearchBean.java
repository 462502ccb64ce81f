package com.torvelio.hongmen.ui.home.bean;

import java.util.List;

/**
 * Hot words or the user's search history.
 */
public class HotSearchBean {

    private List<String> keywords;

    public List<String> getKeywords() {
        return keywords;
    }
}
