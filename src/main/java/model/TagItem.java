package model;

/**
 * A tag of the tag editor.
 */
public class TagItem {
    public long id;
    public String name;
    public int type;
    public boolean selected;
}
