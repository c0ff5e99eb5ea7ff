/*
 * Holds one page of SearchGoods with public paging counters and a hasNext flag.
 */
package com.gd.mall.bean;

import java.util.ArrayList;

public class NotEnoughResultBody {
    public boolean hasNext;
    public ArrayList<SearchGoods> list;
    public int pageNo;
    public int pageSize;
    public int pages;
    public int total;
}
