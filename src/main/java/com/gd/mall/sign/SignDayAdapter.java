/*
 * Supplies SignView day types from a list of SignDayItem entries, one per day.
 */
package com.gd.mall.sign;

import java.util.List;

/**
 * 签到对应的适配器
 */
public class SignDayAdapter extends DayTypeProvider {
    private List<SignDayItem> days;

    public SignDayAdapter(List<SignDayItem> days) {
        this.days = days;
    }

    @Override
    public SignView.DayType getDayType(int day) {
        // Days are 1-based, so day 1 reads index 0, and a day beyond the list size throws
        // IndexOutOfBoundsException.
        return SignView.DayType.valueOf(days.get(day - 1).getDayType());
    }
}
