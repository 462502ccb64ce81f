// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served by any registry.
// Plays the URL in an android.widget.VideoView; full screen is a second player laid over the activity.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public class GSYBaseVideoPlayer extends FrameLayout {

    public static final int FULLSCREEN_ID = View.generateViewId();
    /**
     * Only three states exist in this stub: completion and errors both go back to STATE_NORMAL
     * through stopped(). GSYVideoPlayer has its own preparing, auto-complete and error states.
     */
    protected static final int STATE_NORMAL = 0, STATE_PLAYING = 2, STATE_PAUSE = 5;

    protected final VideoView videoView;
    protected String url, title;
    protected int state = STATE_NORMAL;
    private int playPosition = -22, seekOnStart;
    private boolean lockLand, hidStatusBar, hidActionBar;
    private int savedOrientation;
    private GSYBaseVideoPlayer origin;

    public GSYBaseVideoPlayer(Context context) {
        this(context, null);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopped();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                stopped();
                return true;
            }
        });
    }

    /** Shows the new state (subclasses draw their controls from {@link #state}). */
    protected void onStateChanged() {
    }

    /**
     * cacheWithPlay is ignored in this stub and the URL is always played directly. In
     * GSYVideoPlayer that flag turns on caching while playing.
     */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        if (state != STATE_NORMAL && url != null && !url.equals(this.url)) release();
        this.url = url;
        this.title = title;
        onStateChanged();
        return true;
    }

    public void setPlayPosition(int playPosition) {
        this.playPosition = playPosition;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** Full screen turns the activity to landscape. */
    public void setLockLand(boolean lockLand) {
        this.lockLand = lockLand;
    }

    public boolean isFullscreen() {
        return origin != null;
    }

    /**
     * The state becomes STATE_PLAYING at once, before VideoView has prepared the source.
     * GSYVideoPlayer passes through a preparing state first.
     */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) return;
        GSYVideoManager.instance().setCurrent(this);
        videoView.setVideoPath(url);
        if (seekOnStart > 0) videoView.seekTo(seekOnStart);
        videoView.start();
        state = STATE_PLAYING;
        onStateChanged();
    }

    public void onVideoPause() {
        if (state != STATE_PLAYING) return;
        seekOnStart = videoView.getCurrentPosition();
        videoView.pause();
        state = STATE_PAUSE;
        onStateChanged();
    }

    public void onVideoResume() {
        if (state != STATE_PAUSE) return;
        videoView.seekTo(seekOnStart);
        videoView.start();
        state = STATE_PLAYING;
        onStateChanged();
    }

    /** Stops playback and shows the cover again; a full screen player also leaves the window. */
    public void release() {
        videoView.stopPlayback();
        seekOnStart = 0;
        if (origin != null) leaveWindow();
        stopped();
    }

    private void stopped() {
        state = STATE_NORMAL;
        GSYVideoManager.instance().clearCurrent(this);
        onStateChanged();
    }

    /**
     * Lays a new player of the same class over the activity, carrying on from where this one is.
     * actionBar / statusBar: hide the action bar / the status bar while it shows.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = activityOf(context);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class).newInstance(activity);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        full.setId(FULLSCREEN_ID);
        full.origin = this;
        full.lockLand = lockLand;
        full.playPosition = playPosition;
        full.setUp(url, true, title);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            full.hidStatusBar = true;
        }
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar && bar != null && bar.isShowing()) {
            bar.hide();
            full.hidActionBar = true;
        }
        if (lockLand) {
            full.savedOrientation = activity.getRequestedOrientation();
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        if (state == STATE_PLAYING) {
            full.seekOnStart = videoView.getCurrentPosition();
            videoView.stopPlayback();
            stopped();
            full.startPlayLogic();
        }
        return full;
    }

    /** Leaves full screen; the player it came from carries on playing. */
    protected void backFromFull() {
        GSYBaseVideoPlayer from = origin;
        if (from == null) return;
        boolean playing = state == STATE_PLAYING;
        int position = videoView.getCurrentPosition();
        videoView.stopPlayback();
        leaveWindow();
        stopped();
        if (playing) {
            from.seekOnStart = position;
            from.startPlayLogic();
        }
    }

    private void leaveWindow() {
        Activity activity = activityOf(getContext());
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        if (hidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (hidActionBar) ((AppCompatActivity) activity).getSupportActionBar().show();
        if (lockLand) activity.setRequestedOrientation(savedOrientation);
        origin = null;
    }

    private static Activity activityOf(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (Activity) context;
    }
}
