/*
 * Serializable goods record. Both product grids show its thumbnail, name and price, and open the
 * detail screen by goods_id.
 */
package com.gd.mall.farmProduct;

import java.io.Serializable;

public class FarmProductItem implements Serializable {
    public int goods_id;
    public String name;
    public String thumbnail;
    public double mktprice;
    public double price;
}
