// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served by any registry.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.view.View;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Keeps the one player that is playing (or paused) and answers for it. */
public class GSYVideoManager {

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();
    private GSYBaseVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    /** The list position of the current player, or -22 when none plays. */
    public int getPlayPosition() {
        return current == null ? -22 : current.getPlayPosition();
    }

    /** Called by a player that starts: the one playing before it is stopped. */
    public void setCurrent(GSYBaseVideoPlayer player) {
        GSYBaseVideoPlayer old = current;
        current = player;
        if (old != null && old != player) old.release();
    }

    /** Called by a player that stops by itself. */
    public void clearCurrent(GSYBaseVideoPlayer player) {
        if (current == player) current = null;
    }

    public static void releaseAllVideos() {
        GSYBaseVideoPlayer old = INSTANCE.current;
        INSTANCE.current = null;
        if (old != null) old.release();
    }

    public static void onPause() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoPause();
    }

    public static void onResume() {
        if (INSTANCE.current != null) INSTANCE.current.onVideoResume();
    }

    /** Whether a player is shown full screen in this activity. */
    public static boolean isFullState(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        return content != null && content.findViewById(GSYBaseVideoPlayer.FULLSCREEN_ID) != null;
    }
}
