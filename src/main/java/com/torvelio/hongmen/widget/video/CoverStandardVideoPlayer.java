package com.torvelio.hongmen.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.imageload.ImageLoader;

/**
 * Video player of the list rows and detail screens: a cover image until playback starts, and
 * click hooks for the start, back and full-screen buttons.
 */
public class CoverStandardVideoPlayer extends StandardGSYVideoPlayer {

    private ImageView coverImage;

    public CoverStandardVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public CoverStandardVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        coverImage = new ImageView(context);
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setThumbImageView(coverImage);
    }

    /** The cover: an image URL or a drawable resource id. */
    public void loadCoverImage(Context context, Object cover) {
        ImageLoader.load(context, cover, coverImage);
    }

    public void setUpVideo(String url, String title) {
        setUp(url, true, title);
    }

    public void startPlay() {
        startPlayLogic();
    }

    /** Replaces what the start button does (the listener usually calls startPlay()). */
    public void setStartClick(View.OnClickListener listener) {
        getStartButton().setOnClickListener(listener);
    }

    public void setFullscreenClick(View.OnClickListener listener) {
        getFullscreenButton().setOnClickListener(listener);
    }

    /** Shows the back button and gives it this listener. */
    public void setBackClick(View.OnClickListener listener) {
        getBackButton().setVisibility(VISIBLE);
        getBackButton().setOnClickListener(listener);
    }
}
