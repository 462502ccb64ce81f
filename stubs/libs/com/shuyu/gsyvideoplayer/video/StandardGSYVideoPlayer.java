// Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer): not served by any registry.
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** The player with its controls: cover (thumb), title, start/pause button, back and full-screen buttons. */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    private final FrameLayout thumb;
    private final TextView titleView, backButton, fullscreenButton;
    private final ImageView startButton;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    /**
     * Builds every control in code with no seek bar, time or loading indicator, unlike
     * GSYVideoPlayer, whose standard player inflates a layout that holds them.
     */
    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        backButton = label(context, "返回", Gravity.TOP | Gravity.START, pad);
        backButton.setVisibility(GONE);
        titleView = label(context, "", Gravity.TOP | Gravity.CENTER_HORIZONTAL, pad);
        fullscreenButton = label(context, "全屏", Gravity.BOTTOM | Gravity.END, pad);
        startButton = new ImageView(context);
        startButton.setImageResource(android.R.drawable.ic_media_play);
        addView(startButton, new LayoutParams(pad * 6, pad * 6, Gravity.CENTER));
        startButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (state == STATE_PLAYING) onVideoPause();
                else if (state == STATE_PAUSE) onVideoResume();
                else startPlayLogic();
            }
        });
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                backFromFull();
            }
        });
        fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullscreen()) backFromFull();
                else startWindowFullscreen(getContext(), true, true);
            }
        });
    }

    private TextView label(Context context, String text, int gravity, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    @Override
    protected void onStateChanged() {
        thumb.setVisibility(state == STATE_NORMAL ? VISIBLE : GONE);
        startButton.setImageResource(state == STATE_PLAYING ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        titleView.setText(title);
        if (isFullscreen()) backButton.setVisibility(VISIBLE);
    }

    /** The cover shown until the video plays. */
    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public View getStartButton() {
        return startButton;
    }

    public View getBackButton() {
        return backButton;
    }

    /**
     * The full-screen and back controls are text labels in this stub, whereas GSYVideoPlayer gives
     * ImageViews for them, so a cast to ImageView fails here.
     */
    public View getFullscreenButton() {
        return fullscreenButton;
    }
}
