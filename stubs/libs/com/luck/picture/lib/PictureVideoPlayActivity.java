// Stand-in for PictureSelector 2.x (com.luck.picture.lib): the served build needs androidx newer than this app can take (LIBS.md 2.17).
package com.luck.picture.lib;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

/** Plays the video file given in the extra "videoPath". */
public class PictureVideoPlayActivity extends Activity {

    static final String EXTRA_PATH = "videoPath";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView video = new VideoView(this);
        setContentView(video);
        video.setVideoPath(getIntent().getStringExtra(EXTRA_PATH));
        video.start();
    }
}
