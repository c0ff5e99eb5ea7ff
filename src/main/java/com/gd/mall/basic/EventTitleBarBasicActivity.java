/*
 * Adds EventBus handling to the title-bar activity. It registers after the base onCreate has built
 * the views and unregisters before the base onDestroy. A network error event, delivered on the
 * main thread, closes the loading dialog.
 */
package com.gd.mall.basic;

import android.os.Bundle;

import com.gd.mall.event.NetWorkErrorEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class EventTitleBarBasicActivity extends TitleBarBasicActivity {

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetWorkErrorEvent(NetWorkErrorEvent event) {
        endWait();
    }
}
