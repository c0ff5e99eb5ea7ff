/*
 * Adds a GoodsSailRecordListResultBody payload named data to the fields inherited from BaseResult.
 */
package com.gd.mall.bean;

public class GoodsSailRecordListResult extends BaseResult
{
    private GoodsSailRecordListResultBody data;

    public GoodsSailRecordListResultBody getData()
    {
        return data;
    }

    public void setData(GoodsSailRecordListResultBody data)
    {
        this.data = data;
    }
}
