package com.gd.mall.productdetail.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gd.mall.R;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * The panel shown over a goods video that failed to play. Retry hides it and asks the video view
 * to play the same source again from the start; a new source or a start hides it too.
 */
public class ErrorCover extends BaseCover {

    TextView mInfo;
    TextView mRetry;

    private Unbinder unbinder;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_error_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        unbinder = ButterKnife.bind(this, getView());
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    void onViewClick(View view) {
        setCoverVisibility(View.GONE);
        requestReplay(null);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET
                || eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_START) {
            setCoverVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        mInfo.setText("视频播放出错了");
        setCoverVisibility(View.VISIBLE);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }
}
