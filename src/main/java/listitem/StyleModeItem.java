package listitem;

/**
 * A list item that names its row layout, e.g. "MODE_PLAIN_TEXT" or "MODE_SINGLE_IMG".
 */
public interface StyleModeItem {
    String styleMode();
}
