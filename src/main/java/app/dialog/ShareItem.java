/*
 * An immutable value that holds a drawable resource id for the grid icon, a display label, and the
 * integer type code the share dialogs switch on.
 */
package app.dialog;

public class ShareItem {
    private int iconRes;
    private String label;
    private int type;

    public ShareItem(int iconRes, String label, int type) {
        this.iconRes = iconRes;
        this.label = label;
        this.type = type;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }
}
