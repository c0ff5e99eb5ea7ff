/*
 * Callback that RongHelper.connect calls after the IM connection succeeds.
 */
package com.gd.mall.rongyun;

public interface ConnectListener {

    void onConnected();
}
