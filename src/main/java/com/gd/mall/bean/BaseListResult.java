package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page of T items with counts, page numbers and two more-pages flags, hasMore and
 * hasNext.
 */
public class BaseListResult<T> implements Serializable {
    public int total;
    public int size;
    public boolean hasMore;
    public int pageNo;
    public int pageSize;
    public boolean hasNext;
    public int pages;
    public List<T> list;
}
