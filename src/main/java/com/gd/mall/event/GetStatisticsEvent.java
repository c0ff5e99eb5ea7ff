/*
 * Holds a BaseResultNew wrapping a GetStatisticsResultBody in a public field; the three-argument
 * constructor fills it with id and error, and the empty one leaves it null.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.GetStatisticsResultBody;

public class GetStatisticsEvent extends BaseEvent {
    public BaseResultNew<GetStatisticsResultBody> result;

    public GetStatisticsEvent() {
    }

    public GetStatisticsEvent(int id, BaseResultNew<GetStatisticsResultBody> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
