// Stand-in for PlayerBase (com.kk.taurus.playerbase): a receiver with a view of its own, laid over
// the video view it is bound to. Its view is made once, on construction, by onCreateCoverView.
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;

public abstract class BaseCover implements IReceiver {

    private final View mCoverView;
    private OnReceiverEventListener mOnReceiverEventListener;

    public BaseCover(Context context) {
        mCoverView = onCreateCoverView(context);
    }

    /** Makes the view shown over the video; called from the constructor. */
    public abstract View onCreateCoverView(Context context);

    public final View getView() {
        return mCoverView;
    }

    public final void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    @Override
    public final void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener) {
        mOnReceiverEventListener = onReceiverEventListener;
    }

    /** Called once the cover's view is shown over its video view. */
    @Override
    public void onReceiverBind() {
    }

    /** Called when the cover's view is taken off its video view. */
    @Override
    public void onReceiverUnBind() {
    }

    /**
     * Sends an event to the video view this cover is bound to: its OnVideoViewEventHandler gets it,
     * then the other receivers of the group. Does nothing while the cover is not bound.
     */
    protected final void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (mOnReceiverEventListener != null) {
            mOnReceiverEventListener.onReceiverEvent(eventCode, bundle);
        }
    }

    /** Asks the video view to play its data source again from the start. */
    protected final void requestReplay(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, bundle);
    }
}
