package com.torvelio.hongmen.ui.home.bean;

import java.util.List;

/**
 * The user's channels (mylist, in order) and the ones not chosen (other).
 */
public class ChannelManageBean {

    private List<MoreChannelBean> mylist;
    private List<MoreChannelBean> other;

    public List<MoreChannelBean> getMylist() {
        return mylist;
    }

    public List<MoreChannelBean> getOther() {
        return other;
    }

    /**
     * A blank cell of the area grid.
     */
    public static class AreaChannelBean {
    }

    public static class MoreChannelBean {
        private String id;
        private String name;

        public MoreChannelBean(String id, String name) {
            this.id = id;
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
