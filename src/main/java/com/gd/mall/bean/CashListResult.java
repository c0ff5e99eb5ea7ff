/*
 * Serializable list of T with balance and total amounts kept as strings, plus an integer count.
 */
package com.gd.mall.bean;

import java.io.Serializable;
import java.util.List;

public class CashListResult<T> implements Serializable {

    public String balanceCash;
    public String totalCash;
    public int totalCount;
    public List<T> list;

}
