/*
 * Delivers a list of CatListResultBody items wrapped in BaseResultNew; the only constructor takes
 * id, result and error, and result is public.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CatListResultBody;

import java.util.List;

public class CouponCatEvent extends BaseEvent {
    public BaseResultNew<List<CatListResultBody>> result;

    public CouponCatEvent(int id, BaseResultNew<List<CatListResultBody>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
