// Stand-in for PlayerBase (com.kk.taurus.playerbase): told of the events a receiver (cover) sends,
// with their codes; a video view binds one to each receiver of its group.
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
