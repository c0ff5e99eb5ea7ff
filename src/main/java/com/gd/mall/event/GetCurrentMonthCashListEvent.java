/*
 * Carries a nested response, a BaseResultNew whose body is a CashListResult of
 * GetCurrentMonthCashResultBody items, exposed as a public field and filled, together with the
 * inherited id and error, by the three-argument constructor.
 */
package com.gd.mall.event;

import com.gd.mall.bean.BaseResultNew;
import com.gd.mall.bean.CashListResult;
import com.gd.mall.bean.GetCurrentMonthCashResultBody;

public class GetCurrentMonthCashListEvent extends BaseEvent {

    public BaseResultNew<CashListResult<GetCurrentMonthCashResultBody>> result;

    public GetCurrentMonthCashListEvent() {
    }

    public GetCurrentMonthCashListEvent(int id, BaseResultNew<CashListResult<GetCurrentMonthCashResultBody>> result, String error) {
        this.id = id;
        this.result = result;
        this.error = error;
    }
}
