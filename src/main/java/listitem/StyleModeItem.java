package listitem;

import java.util.List;

/**
 * A list item that names its row layout, e.g. "MODE_PLAIN_TEXT" or "MODE_SINGLE_IMG".
 */
public interface StyleModeItem {
    String styleMode();

    /** The row of an item with pictures and videos: a video first, else text, one image or several. */
    static String ofMedia(List<String> imglist, List<String> videolist) {
        if (videolist != null && !videolist.isEmpty()) {
            return "MODE_SINGLE_VIDEO";
        }
        if (imglist == null || imglist.isEmpty()) {
            return "MODE_PLAIN_TEXT";
        }
        return imglist.size() == 1 ? "MODE_SINGLE_IMG" : "MODE_MULTI_IMG";
    }
}
