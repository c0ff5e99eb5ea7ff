/*
 * One adapter row: a goods entry, or the status row when loadMore is true.
 */
package com.gd.mall.selfSupport.all;

import com.gd.mall.bean.ProductListResultBody;

public class ProductItem {
    public boolean loadMore;
    public ProductListResultBody.Goods goods;
}
