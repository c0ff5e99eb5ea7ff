// Stand-in for PlayerBase (com.kk.taurus.playerbase): told of player errors, with their codes.
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnErrorEventListener {

    /** An error that ends playback. */
    int ERROR_EVENT_COMMON = -88011;

    void onErrorEvent(int eventCode, Bundle bundle);
}
