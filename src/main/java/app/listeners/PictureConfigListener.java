/*
 * Callback that receives a PictureSelectionConfig, the count of media selected so far, and a
 * Context.
 */
package app.listeners;

import android.content.Context;

import com.luck.picture.lib.config.PictureSelectionConfig;

public interface PictureConfigListener {
    void onConfigChanged(Context context, PictureSelectionConfig config, int selectedMediaCount);
}
