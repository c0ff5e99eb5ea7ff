/*
 * Shows a product's HTML introduction in a WebView and, when a video url is given, a video player
 * that follows the fragment's visibility and lifecycle. showVideo inflates the player and stores
 * the url; the source is then set by a play-button click or by a visible hint that arrives after
 * onResume. Flags shared by setUserVisibleHint, onPause, onResume and the player event handler
 * decide whether to start, resume, pause or stop. onDestroyView releases the player and clears the
 * url. loadIntroHtml and showVideo need the views to be bound first.
 */
package com.gd.mall.productdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;

import com.gd.mall.R;
import com.gd.mall.basic.BaseFragment;
import com.gd.mall.productdetail.player.PlayerFactory;
import com.gd.mall.utils.CommonUtils;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * 商品介绍
 **/
public class ProductDiscriptionFragment extends BaseFragment implements com.kk.taurus.playerbase.event.OnPlayerEventListener {
    public static final String TAG = "ProductDiscriptionFragment";

    @BindView(R.id.wv_intro) WebView wvIntro;
    @BindView(R.id.view_stub) ViewStub viewStub;
    private BaseVideoView videoView;
    private ImageView playButton;

    private ReceiverGroup receiverGroup;
    private String videoUrl;// 视频地址
    /**
     * Set in onResume and not cleared anywhere in this class, so it stays true after the view is
     * destroyed.
     */
    private boolean resumed;// 是否已执行过onResume
    private boolean dataSourceSet;// 是否已经设置播放资源
    /**
     * Set by the handler on event -66001; while it is true, a visible hint or onResume leaves a
     * player that is in playback state as it is.
     */
    private boolean playbackStarted;// 是否开始播放
    /**
     * Whether the player should run once the fragment is active again; onResume restarts playback
     * only when this is true.
     */
    private boolean resumeRequested;// 是否准备开始（播放）

    @Override
    protected void initViews(Bundle savedInstanceState) {
        wvIntro = (WebView) rootView.findViewById(R.id.wv_intro);
    }

    @Override
    public int getLayoutId() {
        return R.layout.product_discription_fragment;
    }

    public void loadIntroHtml(String intro) {
        wvIntro.setWebViewClient(new IntroWebViewClient());
        // No base URL is given, so relative links and images in the HTML are not resolved against
        // any site; link taps go through IntroWebViewClient.
        wvIntro.loadDataWithBaseURL(null, intro, "text/html", "utf-8", null);
    }

    public void showVideo(String videoUrl) {
        // An empty url leaves the stub uninflated and creates no player. A ViewStub can be
        // inflated only once, so call this at most once per view with a non-empty url.
        if (!TextUtils.isEmpty(videoUrl)) {
            viewStub.inflate();
            initVideoPlayer(videoUrl);
            this.videoUrl = videoUrl;
        }
    }

    /**
     * 实现web页面中的img标签自适应屏幕宽度
     */
    private void applyImageScaling() {
        if (wvIntro != null && getActivity() != null && !getActivity().isFinishing()) {
            // The script sets max-width 100% and automatic height on each img present at that
            // moment; images added later are not adjusted.
            wvIntro.loadUrl("javascript:(function(){"
                    + "var objs = document.getElementsByTagName('img'); " + "for(var i=0;i<objs.length;i++)  "
                    + "{" + "var img = objs[i];       " + "img.style.maxWidth = '100%'; img.style.height = 'auto';  " + "}"
                    + "})()");
        }
    }

    // 控制视频播放，让其与当前fragment的显示状态保持一致
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "" + isVisibleToUser);
        // After onResume, a visible hint starts playback of the stored url if no source has been
        // set yet.
        if (resumed && !dataSourceSet) {
            // A visible hint before onResume does nothing, because both resumed and dataSourceSet
            // are false; a later visible hint after onResume starts the stored url.
            if (isVisibleToUser && !TextUtils.isEmpty(videoUrl)) {
                startPlayback(videoUrl);
            }

            return;
        }

        if (dataSourceSet) {
            if (isVisibleToUser) {
                resumeRequested = true;
                // State 6 is left alone for both hints. Otherwise a player in playback state is
                // resumed only while playbackStarted is false, and any other player is replayed
                // from position 0.
                if (videoView.getState() == 6) {
                    return;
                }

                if (videoView.isInPlaybackState()) {
                    if (!playbackStarted) {
                        videoView.resume();
                    }
                } else {
                    videoView.rePlay(0);
                }
            } else {
                // Hiding clears resumeRequested so onResume does not restart playback while the
                // page is hidden; the player is paused if it is in playback state and stopped
                // otherwise.
                resumeRequested = false;
                if (videoView.getState() == 6) {
                    return;
                }

                if (videoView.isInPlaybackState()) {
                    videoView.pause();
                } else {
                    videoView.stop();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // resumeRequested is kept as it is, so a page that was visible resumes in onResume.
        if (!dataSourceSet) return;
        if (videoView.getState() == 6) {
            return;
        }
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        Log.e(TAG, "onResume");
        if (!dataSourceSet) {
            return;
        }

        // Playback resumes only if a visible hint or startPlayback has asked for it.
        if (!resumeRequested) {
            return;
        }
        if (videoView.getState() == 6) {
            return;
        }
        if (videoView.isInPlaybackState()) {
            if (!playbackStarted) {
                videoView.resume();
            }
        } else {
            videoView.rePlay(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting dataSourceSet and videoUrl means a new view needs showVideo again; resumed and
        // playbackStarted keep their values.
        if (videoView != null) {
            videoView.stopPlayback();
            videoView = null;
            dataSourceSet = false;
            videoUrl = null;
        }
    }

    /**
     * 初始化视频播放器
     */
    private void initVideoPlayer(final String videoUrl) {
        videoView = (BaseVideoView) rootView.findViewById(R.id.videoView);
        receiverGroup = PlayerFactory.getInstance().createReceiverGroup(getContext());
        // Sets a flag in the receiver group's shared values before the group is attached to the
        // view.
        receiverGroup.getGroupValue().putBoolean("controller_top_enable", true);
        videoView.setReceiverGroup(receiverGroup);
        // playerEventHandler is set by a field initializer, so it already exists when this runs
        // from showVideo.
        videoView.setEventHandler(playerEventHandler);
        videoView.setOnPlayerEventListener(this);
        playButton = (ImageView) rootView.findViewById(R.id.img_play);
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the url passed to initVideoPlayer, not the field, which showVideo sets only
                // after this setup.
                startPlayback(videoUrl);
            }
        });
    }

    private void startPlayback(String videoUrl) {
        // The source is set at most once per view, since dataSourceSet is cleared only in
        // onDestroyView.
        if (!dataSourceSet) {
            // resumeRequested is set so a later onResume restarts this playback, and the play
            // button is hidden once the source is set.
            resumeRequested = true;
            videoView.setDataSource(new DataSource(videoUrl));
            videoView.start();
            dataSourceSet = true;
            playButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {

    }

    /**
     * Calls the base handler first, then stops the player on -111 and records the start of
     * playback on -66001; other codes get only the base handling.
     */
    private com.kk.taurus.playerbase.assist.OnVideoViewEventHandler playerEventHandler = new com.kk.taurus.playerbase.assist.OnVideoViewEventHandler() {
        @Override
        public void onAssistHandle(BaseVideoView player, int eventCode, Bundle bundle) {
            super.onAssistHandle(player, eventCode, bundle);
            switch (eventCode) {
                case -111:
                    videoView.stop();
                    break;
                case -66001:
                    playbackStarted = true;
                    break;
            }
        }
    };

    private class IntroWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 如果页面加载完成，则执行计算图片宽度的方法
            if (view != null) {
                applyImageScaling();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation inside the page is sent to CommonUtils.openUrl, and returning true
            // keeps the WebView on the intro.
            CommonUtils.openUrl(context, url);
            return true;
        }
    }
}
