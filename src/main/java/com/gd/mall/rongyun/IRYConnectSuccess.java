/*
 * Callback for the outcome of a RongCloud connect attempt.
 */
package com.gd.mall.rongyun;

public interface IRYConnectSuccess {

    void RYConnectSuccess();

    void HasNoRYToken();
}
