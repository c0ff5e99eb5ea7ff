/*
 * Order list query that adds a store, one status and a status array to the paging fields.
 */
package com.gd.mall.basket.request;

/**
 * 篮子订单列表：orderStatus 为 -1 表示全部，orderStatusIn 为同时查询的几种状态
 */
public class BasketOrderListRequest extends BasketBaseRequest {
    public String storeId;
    public int orderStatus;
    public String[] orderStatusIn;
}
