/*
 * Carries its payload as a list of NavData nodes directly, with no separate body object.
 */
package com.gd.mall.bean;

import java.util.List;

public class NewSelfSupportTabResult extends BaseResult
{
    private List<NavData> data;

    public List<NavData> getData() {
        return data;
    }

    public void setData(List<NavData> data) {
        this.data = data;
    }

}
