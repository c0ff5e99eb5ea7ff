/*
 * Callback contract for being told when the network connects or disconnects.
 */
package com.gd.mall.home.interfaces;

public interface INetworkStatus {

    /**
     * 已经连接网络
     */
    void onConnected();

    /**
     * 断开网络连接
     */
    void onDisconnected();

}
