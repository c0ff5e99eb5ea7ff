/*
 * Carries a BaseResultNew wrapping an OrderTrackInfo in a public field, filled with id and error
 * by the only constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.OrderTrackInfo;

public class GetOrderTrackInfoEvent extends BaseEvent {
    public BaseResultNew<OrderTrackInfo> result;

    public GetOrderTrackInfoEvent(int id, BaseResultNew<OrderTrackInfo> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
