/*
 * One page of BannerGoods, with the total count, page number, page size, page count and a hasNext
 * flag.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class BannerGoodsResultBody {
    public int total;
    public ArrayList<BannerGoods> list;
    public int pageNo;
    public int pageSize;
    public int pages;
    public boolean hasNext;
}
