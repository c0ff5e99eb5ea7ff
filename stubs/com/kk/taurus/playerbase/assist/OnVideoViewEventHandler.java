// Stand-in for PlayerBase (com.kk.taurus.playerbase): acts on the requests the covers of a video
// view send (pause, resume, stop, replay).
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {

    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_STOP = -66007;
    public static final int CODE_REQUEST_REPLAY = -66013;

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                videoView.pause();
                break;
            case CODE_REQUEST_RESUME:
                videoView.resume();
                break;
            case CODE_REQUEST_STOP:
                videoView.stop();
                break;
            case CODE_REQUEST_REPLAY:
                videoView.rePlay(0);
                break;
            default:
                break;
        }
    }
}
