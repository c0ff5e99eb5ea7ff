/*
 * Abstract lookup that gives a SignView.DayType for a day number.
 */
package com.gd.mall.sign;

public abstract class DayTypeProvider {

    public abstract SignView.DayType getDayType(int day);
}
