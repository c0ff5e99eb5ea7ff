// Stand-in for PlayerBase (com.kk.taurus.playerbase): a member of a ReceiverGroup. The video view it
// is shown on binds and unbinds it, passes it player, error and receiver events, and gives it a
// listener for the events it sends.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface IReceiver {

    /** The listener notifyReceiverEvent goes to; null when the receiver leaves its video view. */
    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    void onReceiverBind();

    void onReceiverUnBind();

    void onPlayerEvent(int eventCode, Bundle bundle);

    void onErrorEvent(int eventCode, Bundle bundle);

    /** An event another receiver of the same group sent. */
    void onReceiverEvent(int eventCode, Bundle bundle);
}
