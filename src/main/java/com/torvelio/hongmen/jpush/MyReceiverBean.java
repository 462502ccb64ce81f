package com.torvelio.hongmen.jpush;

/**
 * The extras of a notification: type "cloud"/"video" (an article) or "msg" (a message), and its id.
 */
public class MyReceiverBean {

    private String type;
    private String id;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }
}
