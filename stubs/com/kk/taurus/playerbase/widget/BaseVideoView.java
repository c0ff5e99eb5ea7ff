// Stand-in for PlayerBase (com.kk.taurus.playerbase): a video view without a decoder. It keeps its
// data source, receiver group, event handler and listener, moves through the player states
// (IPlayer) as start/pause/resume/stop are asked for, and reports each change to its
// OnPlayerEventListener; no picture or sound is produced.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.config.AppContextAttach;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;

public class BaseVideoView extends FrameLayout {

    /** Bundle key of the data source in PLAYER_EVENT_ON_DATA_SOURCE_SET. */
    public static final String SERIALIZABLE_DATA = "serializable_data";
    /** Bundle key of the start position in PLAYER_EVENT_ON_START. */
    public static final String INT_DATA = "int_data";

    private int state = IPlayer.STATE_IDLE;
    private DataSource dataSource;
    private ReceiverGroup receiverGroup;
    private OnVideoViewEventHandler eventHandler;
    private OnPlayerEventListener onPlayerEventListener;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppContextAttach.attach(context);
        setBackgroundColor(Color.BLACK);
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        this.receiverGroup = receiverGroup;
    }

    public ReceiverGroup getReceiverGroup() {
        return receiverGroup;
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setOnPlayerEventListener(OnPlayerEventListener listener) {
        this.onPlayerEventListener = listener;
    }

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        state = IPlayer.STATE_INITIALIZED;
        Bundle bundle = new Bundle();
        bundle.putSerializable(SERIALIZABLE_DATA, dataSource);
        report(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
    }

    public int getState() {
        return state;
    }

    /** True while prepared, playing, paused or completed. */
    public boolean isInPlaybackState() {
        return state != IPlayer.STATE_END && state != IPlayer.STATE_ERROR && state != IPlayer.STATE_IDLE
                && state != IPlayer.STATE_INITIALIZED && state != IPlayer.STATE_STOPPED;
    }

    public void start() {
        start(0);
    }

    /** Starts playing from msc milliseconds, preparing first if needed. */
    public void start(int msc) {
        if (dataSource == null || state == IPlayer.STATE_END || state == IPlayer.STATE_STARTED) {
            return;
        }
        if (state == IPlayer.STATE_INITIALIZED || state == IPlayer.STATE_STOPPED) {
            state = IPlayer.STATE_PREPARED;
            report(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, null);
        }
        state = IPlayer.STATE_STARTED;
        Bundle bundle = new Bundle();
        bundle.putInt(INT_DATA, msc);
        report(OnPlayerEventListener.PLAYER_EVENT_ON_START, bundle);
    }

    /** Sets the same data source again and plays it from msc milliseconds. */
    public void rePlay(int msc) {
        if (dataSource != null && state != IPlayer.STATE_END) {
            setDataSource(dataSource);
            start(msc);
        }
    }

    public void pause() {
        if (state == IPlayer.STATE_STARTED) {
            state = IPlayer.STATE_PAUSED;
            report(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, null);
        }
    }

    public void resume() {
        if (state == IPlayer.STATE_PAUSED) {
            state = IPlayer.STATE_STARTED;
            report(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, null);
        }
    }

    public void stop() {
        if (isInPlaybackState()) {
            state = IPlayer.STATE_STOPPED;
            report(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, null);
        }
    }

    /** Releases the player for good; the view plays nothing afterwards. */
    public void stopPlayback() {
        if (state != IPlayer.STATE_END) {
            state = IPlayer.STATE_END;
            report(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        }
    }

    private void report(int eventCode, Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }
}
