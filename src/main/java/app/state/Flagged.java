/*
 * Pairs an index with a public, mutable selected flag; the index is reachable only inside this
 * package.
 */
package app.state;

public class Flagged {

    public Flagged(int index, boolean isSelected) {
        this.index = index;
        this.selected = isSelected;
    }

    public boolean selected;

    int index;
}
