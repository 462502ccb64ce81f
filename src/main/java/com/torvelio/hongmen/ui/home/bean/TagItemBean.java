package com.torvelio.hongmen.ui.home.bean;

/**
 * A label of the honour tag row: the label text and the part after "_" of its tag, if any.
 */
public class TagItemBean {

    private String name;
    private String value;
    private boolean selected;

    public TagItemBean(String name) {
        this.name = name;
    }

    public TagItemBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
