/*
 * Adds a GoodsInfoResultData payload named data to the fields inherited from BaseResult.
 */
package com.gd.mall.bean;

public class GoodsInfoResult extends BaseResult
{
    private GoodsInfoResultData data;

    public GoodsInfoResultData getData()
    {
        return data;
    }

    public void setData(GoodsInfoResultData data)
    {
        this.data = data;
    }
}
