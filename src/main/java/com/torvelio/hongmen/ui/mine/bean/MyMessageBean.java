/*
 * Holds one message row: id, title, read status and send time, plus a local check flag that edit
 * mode flips per row.
 */
package com.torvelio.hongmen.ui.mine.bean;

import util.date.DateUtils;

/**
 * A message of the list: status "1" unread, "2" read; select is the edit-mode check.
 */
public class MyMessageBean {

    private String id;
    private String title;
    private String status;
    private String dateline;
    private boolean isSelect;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Changes only the status held in this row; nothing is sent.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * DateUtils turns dateline into a relative time on each call.
     */
    public String getTimestampToRough() {
        return DateUtils.formatRelativeTime(dateline);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Flips the check, so two calls leave it as it was.
     */
    public void changeSelectStatus() {
        isSelect = !isSelect;
    }
}
