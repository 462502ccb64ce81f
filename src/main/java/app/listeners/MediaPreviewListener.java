/*
 * Callback asked to preview one entry of a media list, given its index and a Context.
 */
package app.listeners;

import android.content.Context;

import java.util.List;

public interface MediaPreviewListener<T> {

    void onPreview(Context context, List<T> medias, int position);
}
