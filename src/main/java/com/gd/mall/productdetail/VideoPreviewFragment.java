/*
 * Shows a video page inside a pager: a cover image and a play button at first, then a playerbase
 * video view once the button is tapped. The cover comes from the "cover" argument, or, if that is
 * empty, from a frame Glide extracts from the video url. It is hidden on player events -99004 and
 * -99001. After the first play, pager visibility changes and onPause/onResume pause, resume or
 * restart playback according to shouldPlay, isStarted and isPlayed; before the first play they do
 * nothing.
 */
package com.gd.mall.productdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.productdetail.player.PlayerFactory;
import com.gd.mall.utils.ImageLoader2;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public class VideoPreviewFragment extends BaseFragment implements com.kk.taurus.playerbase.event.OnPlayerEventListener {

    public static final String TAG = "k";

    private ReceiverGroup receiverGroup;
    private BaseVideoView videoView;
    private ImageView coverView;
    private ImageView playButton;
    private String videoUrl;
    private String coverUrl;

    /**
     * 是否应当播放
     */
    private boolean shouldPlay;

    /**
     * Set by event -66001. While true, becoming visible or resuming skips videoView.resume().
     */
    private boolean isPlayed;

    /**
     * 是否已开始播放
     */
    private boolean isStarted;

    /**
     * 是否已执行过 onResume
     */
    private boolean isResumed;

    /**
     * Attaches the receiver group, event handler and player listener before any data source is
     * set.
     */
    private void initView(final String url) {
        videoView = (BaseVideoView) rootView
                .findViewById(R.id.videoView);
        coverView = (ImageView) rootView.findViewById(R.id.img_cover);

        receiverGroup = PlayerFactory.getInstance().createReceiverGroup(getContext());
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);

        videoView.setReceiverGroup(receiverGroup);
        videoView.setEventHandler(eventHandler);
        videoView.setOnPlayerEventListener(this);

        playButton = (ImageView) rootView.findViewById(R.id.img_play);


        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startPlay(url);
            }
        });

        coverView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(coverUrl)) {
            ImageLoader2.load(getContext(),coverUrl,coverView);
        } else {
            // Glide's frame option takes microseconds, so the cover is the frame 3 seconds into
            // the video, with load_default as placeholder and error image.
            com.bumptech.glide.Glide.with(getContext()).applyDefaultRequestOptions( new com.bumptech.glide.request.RequestOptions()
                    .frame(3000000L).dontTransform().error(R.drawable.load_default).placeholder(R.drawable.load_default)
            ).load(videoUrl).into(coverView);
        }

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        videoUrl = getArguments().getString("url");
        coverUrl = getArguments().getString("cover");
        initView(videoUrl);
    }

    /**
     * 事件处理器
     */
    private com.kk.taurus.playerbase.assist.OnVideoViewEventHandler eventHandler = new com.kk.taurus.playerbase.assist.OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
            super.onAssistHandle(videoView, eventCode, bundle);
            switch (eventCode) {
                case -111:
                    VideoPreviewFragment.this.videoView.stop();
                    break;
                case -66001:
                    isPlayed = true;
                    break;
            }
        }


    };

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == -99004
                || eventCode == -99001) {
            coverView.setVisibility(View.GONE);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_preview;
    }

    private void startPlay(String url) {
        //未播放过
        if (!isStarted) {
            //标志当前应该播放
            shouldPlay = true;
            // Only the first tap starts playback. isStarted then stays true, so later taps do
            // nothing, and the play button is already hidden.
            videoView.setDataSource(new DataSource(url));
            videoView.start();
            isStarted = true;
            playButton.setVisibility(View.GONE);
        }
        //若播放过，则不予处理
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        // The pager may call this before the views exist. The isStarted check returns first in
        // that case, since isStarted only turns true after a tap on a created view.
        super.setUserVisibleHint(isVisible);
        Log.e(TAG, "" + isVisible);
        //若还未开始播放
        if (!isStarted) return;

        if (isVisible) {
            //标志可见 应该展示播放
            shouldPlay = true;
            if (videoView.getState() == 6) {
                return;
            }
            // A player still in a playback state is resumed unless isPlayed is set. Otherwise it
            // is restarted from position 0.
            if (videoView.isInPlaybackState()) {
                if (!isPlayed)
                    videoView.resume();
            } else
                videoView.rePlay(0);

        } else {
            //标志不可见 应算暂停
            shouldPlay = false;
            // Leaving the page pauses a player in a playback state and stops any other. Clearing
            // shouldPlay keeps a later onResume from restarting it.
            if (videoView.getState() == 6) {
                return;
            }
            if (videoView.isInPlaybackState())
                videoView.pause();
            else videoView.stop();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses or stops on the same rules as becoming invisible, but leaves shouldPlay
        // unchanged, so onResume can bring playback back.
        if (!isStarted) return;
        if (videoView.getState() == 6) {
            return;
        }
        if (videoView.isInPlaybackState())
            videoView.pause();
        else videoView.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed=true;
        Log.e(TAG, "onResume");
        if (!isStarted) return;
        // Resumes only when the page was playing as the visible page. After the user swiped away,
        // shouldPlay is false and the video stays paused.
        if (!shouldPlay) return;   //当前进入不是主动播放的
        if (videoView.getState() == 6) {
            return;
        }
        if (videoView.isInPlaybackState()) {
            if (!isPlayed)
                videoView.resume();
        } else
            videoView.rePlay(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment whose views were never created.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
        }
    }
}
