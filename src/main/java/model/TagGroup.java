package model;

import java.util.List;

/**
 * A titled group of tags of one type in the tag editor.
 */
public class TagGroup {
    public String title;
    public int type;
    public List<TagItem> items;
}
