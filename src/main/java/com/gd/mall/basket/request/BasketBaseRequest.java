/*
 * Default paging for the basket requests that extend it: page one, ten items.
 */
package com.gd.mall.basket.request;

import java.io.Serializable;

/**
 * 篮子接口的分页参数：pageNo 从 1 开始
 */
public class BasketBaseRequest implements Serializable {
    public int pageNo = 1;
    public int pageSize = 10;
}
