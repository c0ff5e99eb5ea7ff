// Stand-in for PictureSelector (io.github.lucksiege:pictureselector 2.x): plays the video file or URL
// given in the "video_path" extra in a full-screen VideoView with playback controls.
package com.luck.picture.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Only a VideoView with the platform MediaController is shown, unlike the library's activity,
 * which also has its own back button and play overlay.
 */
public class PictureVideoPlayActivity extends Activity {

    private VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        String path = getIntent().getStringExtra("video_path");
        if (path != null) {
            videoView.setMediaController(new MediaController(this));
            videoView.setVideoPath(path);
            videoView.start();
        }
    }

    @Override
    protected void onPause() {
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        videoView.stopPlayback();
        super.onDestroy();
    }
}
