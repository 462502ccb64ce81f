/*
 * Pairs an index, readable through getIndex, with a public selected flag that callers may change
 * directly after construction.
 */
package app.state;

public class FlaggedIndex {
    public FlaggedIndex(int index, boolean isSelected) {
        this.index = index;
        this.selected = isSelected;
    }

    public boolean selected;

    int index;

    public int getIndex() {
        return index;
    }

}
