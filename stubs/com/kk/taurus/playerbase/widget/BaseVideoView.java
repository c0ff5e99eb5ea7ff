// Stand-in for PlayerBase (com.kk.taurus.playerbase): a video view without a decoder. It keeps its
// data source, receiver group, event handler and listener, moves through the player states
// (IPlayer) as start/pause/resume/stop are asked for, and reports each change to its
// OnPlayerEventListener and to the receivers of its group; no picture or sound is produced.
// The group's covers are laid over the view as children; the events receivers send go to the
// OnVideoViewEventHandler and to the group's other receivers. Starting a source that names
// nothing (empty data) is a playback error, which the receivers are told of.
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.config.AppContextAttach;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.IPlayer;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.IReceiver;
import com.kk.taurus.playerbase.receiver.OnReceiverEventListener;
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

    /**
     * Takes the covers of the old group off this view (unbinding its receivers) and lays those of
     * receiverGroup over it, each cover's view filling the view, binding each receiver after.
     * Receivers added to the group later are not shown.
     */
    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (receiverGroup == this.receiverGroup) {
            return;
        }
        detachReceivers();
        this.receiverGroup = receiverGroup;
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.forEach(new ReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(final IReceiver receiver) {
                receiver.bindReceiverEventListener(new OnReceiverEventListener() {
                    @Override
                    public void onReceiverEvent(int eventCode, Bundle bundle) {
                        dispatchReceiverEvent(receiver, eventCode, bundle);
                    }
                });
                if (receiver instanceof BaseCover) {
                    View coverView = ((BaseCover) receiver).getView();
                    if (coverView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) coverView.getParent()).removeView(coverView);
                    }
                    addView(coverView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT));
                }
                receiver.onReceiverBind();
            }
        });
    }

    private void detachReceivers() {
        if (receiverGroup == null) {
            return;
        }
        receiverGroup.forEach(new ReceiverGroup.OnLoopListener() {
            @Override
            public void onEach(IReceiver receiver) {
                receiver.onReceiverUnBind();
                receiver.bindReceiverEventListener(null);
                if (receiver instanceof BaseCover) {
                    removeView(((BaseCover) receiver).getView());
                }
            }
        });
    }

    /** An event sender sent: the event handler acts on it, then the group's other receivers hear it. */
    private void dispatchReceiverEvent(final IReceiver sender, final int eventCode, final Bundle bundle) {
        if (eventHandler != null) {
            eventHandler.onAssistHandle(this, eventCode, bundle);
        }
        if (receiverGroup != null) {
            receiverGroup.forEach(new ReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    if (receiver != sender) {
                        receiver.onReceiverEvent(eventCode, bundle);
                    }
                }
            });
        }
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

    /**
     * Starts playing from msc milliseconds, preparing first if needed. A source with empty data
     * cannot be prepared: the view goes to STATE_ERROR and reports ERROR_EVENT_COMMON; only setting
     * a source again (or rePlay) leaves that state.
     */
    public void start(int msc) {
        if (dataSource == null || state == IPlayer.STATE_END || state == IPlayer.STATE_STARTED
                || state == IPlayer.STATE_ERROR) {
            return;
        }
        if (state == IPlayer.STATE_INITIALIZED || state == IPlayer.STATE_STOPPED) {
            if (TextUtils.isEmpty(dataSource.getData())) {
                state = IPlayer.STATE_ERROR;
                reportError(OnErrorEventListener.ERROR_EVENT_COMMON, null);
                return;
            }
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

    /**
     * Releases the player for good; the view plays nothing afterwards, and the covers of its group
     * are taken off it and unbound.
     */
    public void stopPlayback() {
        if (state != IPlayer.STATE_END) {
            state = IPlayer.STATE_END;
            report(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, null);
        }
        setReceiverGroup(null);
    }

    /** Tells the listener, then each receiver of the group. */
    private void report(final int eventCode, final Bundle bundle) {
        if (onPlayerEventListener != null) {
            onPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
        if (receiverGroup != null) {
            receiverGroup.forEach(new ReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    receiver.onPlayerEvent(eventCode, bundle);
                }
            });
        }
    }

    private void reportError(final int eventCode, final Bundle bundle) {
        if (receiverGroup != null) {
            receiverGroup.forEach(new ReceiverGroup.OnLoopListener() {
                @Override
                public void onEach(IReceiver receiver) {
                    receiver.onErrorEvent(eventCode, bundle);
                }
            });
        }
    }
}
