/*
 * Holds paging counters with two separate SearchGoods lists, data and result, which nothing in the
 * class relates.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

public class NonSelfSerachResult implements Serializable {
    public int currentPageNo;
    public List<SearchGoods> data;
    public int pageSize;
    public List<SearchGoods> result;
    public int start;
    public int totalCount;
    public int totalPageCount;
}
