/*
 * One event type carries either of two responses, told apart by requestTyep: an OrderDetailResult
 * tagged ORDER_DETIAL, or an OrderPostInfoResult tagged POST_STATU. Each constructor fills at most
 * one payload. A receiver should therefore check requestTyep before choosing getResult or
 * getPostStatuData.
 */
package com.gd.mall.event;

import com.gd.mall.bean.OrderDetailResult;
import com.gd.mall.bean.OrderPostInfoResult;

public class OrderDetailEvent extends BaseEvent {

    /**
     * These are the two tag values stored in requestTyep to say which payload is set.
     */
    public static String ORDER_DETIAL = "ORDER_DETIAL";
    public static String POST_STATU = "POST_STATU";

    private String requestTyep;

    private OrderDetailResult result;
    private OrderPostInfoResult postStatuData;

    /**
     * Defaults the tag to ORDER_DETIAL, so an empty event reads as a detail response.
     */
    public OrderDetailEvent() {
        requestTyep = ORDER_DETIAL;
    }

    public OrderDetailEvent(int id, OrderDetailResult result, String error, String requestTyep) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.requestTyep = requestTyep;
    }

    public OrderDetailEvent(int id, OrderPostInfoResult postStatuData, String error, String requestTyep) {
        this.id = id;
        this.postStatuData = postStatuData;
        this.error = error;
        this.requestTyep = requestTyep;
    }

    /**
     * Carries only id, error and the tag; no payload is passed in here.
     */
    public OrderDetailEvent(int id, String error, String requestTyep) {
        this.id = id;
        this.result = result;
        this.error = error;
        this.requestTyep = requestTyep;
    }

    public OrderDetailResult getResult() {
        return result;
    }

    public void setResult(OrderDetailResult result) {
        this.result = result;
    }

    public OrderPostInfoResult getPostStatuData() {
        return postStatuData;
    }

    public void setPostStatuData(OrderPostInfoResult postStatuData) {
        this.postStatuData = postStatuData;
    }

    public String getRequestTyep() {
        return requestTyep;
    }

    public void setRequestTyep(String requestTyep) {
        this.requestTyep = requestTyep;
    }
}
