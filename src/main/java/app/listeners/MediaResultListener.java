/*
 * Callback that receives the LocalMedia chosen in the picker together with the selection limits
 * applied to them.
 */
package app.listeners;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface MediaResultListener {

    void onMediaSelected(int selectLimit, boolean selectMax, long limitFileSize, String videoMaxSecond, List<LocalMedia> selectedMedias);
}
