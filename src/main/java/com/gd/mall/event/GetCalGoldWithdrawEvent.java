/*
 * Carries a BaseResultNew<Object> response with id and error, plus a requestId stored beside the
 * inherited id; the only constructor takes all four values.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;

public class GetCalGoldWithdrawEvent extends BaseEvent {
    public BaseResultNew<Object> result;
    public int requestId;

    public GetCalGoldWithdrawEvent(int id, BaseResultNew<Object> result, String error,int requestId) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.requestId = requestId;
    }
}
