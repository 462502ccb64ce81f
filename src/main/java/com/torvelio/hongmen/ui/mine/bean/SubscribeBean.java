package com.torvelio.hongmen.ui.mine.bean;

/**
 * Follow state of a blogger after a toggle: 1 followed, 0 not.
 */
public class SubscribeBean {

    private int subscribe;

    public int getSubscribe() {
        return subscribe;
    }
}
