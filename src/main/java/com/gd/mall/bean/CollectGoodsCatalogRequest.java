/*
 * A request that carries nothing but the header passed to its constructor.
 */
package com.gd.mall.bean;

/**
 * 收藏商品的分类列表；只带请求头
 */
public class CollectGoodsCatalogRequest extends BaseRequest {

    public CollectGoodsCatalogRequest(Header header) {
        this.header = header;
    }
}
