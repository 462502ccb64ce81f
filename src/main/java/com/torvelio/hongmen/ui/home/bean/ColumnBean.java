package com.torvelio.hongmen.ui.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A column (channel tab). Passed to the wrapper fragments through Bundle.putSerializable.
 * tags hold "label|x_y" strings; selected is local state of the service grid.
 */
public class ColumnBean implements Serializable {

    private String id;
    private String name;
    private String tag;
    private List<String> tags;
    private boolean selected;

    public ColumnBean() {
    }

    public ColumnBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public List<String> getTags() {
        return tags;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
