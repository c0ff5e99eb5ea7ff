/*
 * One search hit with public fields; only goods_id also has a getter.
 */
package com.gd.mall.bean;

import java.io.Serializable;

/**
 * 搜索结果中的一件商品
 */
public class SearchGoods implements Serializable {
    public int goods_id;
    public String name;
    public String thumbnail;
    public double price;

    public int getGoods_id() {
        return goods_id;
    }
}
