package com.torvelio.hongmen.ui.effect.bean;

import java.util.List;

/**
 * The demo picture feed: results of {url, who}; height is set locally for the staggered grid.
 */
public class WelfareBean {

    private List<ResultsBean> results;

    public List<ResultsBean> getResults() {
        return results;
    }

    public static class ResultsBean {
        private String url;
        private String who;
        private int height;

        public String getUrl() {
            return url;
        }

        public String getWho() {
            return who;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }
    }
}
