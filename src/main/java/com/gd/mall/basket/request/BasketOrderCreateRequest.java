/*
 * Order creation payload with plain public fields, all null until the caller fills them.
 * Quantities and modes are strings, such as goodsNum and deliveryMode, and cartIds is a list of
 * strings.
 */
package com.gd.mall.basket.request;

import java.util.List;

/**
 * 篮子下单：deliveryMode "1" 配送、"2" 自提；立即购买时带 goodsId、goodsNum，购物车下单时带 cartIds
 */
public class BasketOrderCreateRequest {
    public String channelNo;
    public String storeId;
    public String orderNotes;
    public String deliveryMode;
    public String deliveryTimeText;
    public String shipName;
    public String shipMobile;
    public String shipAddr;
    public String shipProvinceid;
    public String shipCityid;
    public String shipRegionid;
    public String goodsId;
    public String goodsNum;
    public List<String> cartIds;
}
