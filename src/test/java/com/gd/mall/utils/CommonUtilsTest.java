/*
 * Checks the money and price formatters and round on edge values: half-up rounding, null, negative
 * zero, large values and text that is not a number.
 */
package com.gd.mall.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilsTest {

    @Test
    public void moneyIsRoundedHalfUpOnTheDecimalValue() {
        // 2.675 lies just below its half as a double; the shown value rounds up
        assertEquals("2.68", CommonUtils.formatMoney(2.675));
        // -0.001 rounds to zero and is shown without a minus sign.
        assertEquals("0.00", CommonUtils.formatMoney(-0.001));
        assertEquals("10000000.00", CommonUtils.formatMoney(1e7));
        assertEquals("NaN", CommonUtils.formatMoney(Double.NaN));
    }

    @Test
    public void priceTextIsZeroWhenEmptyAndKeptWhenNotANumber() {
        // The text is trimmed before parsing; 12.345 rounds half up to 12.35.
        assertEquals("12.35", CommonUtils.formatPrice(" 12.345 "));
        assertEquals("0.00", CommonUtils.formatPrice((String) null));
        assertEquals("面议", CommonUtils.formatPrice("面议"));
    }

    @Test
    public void shortPriceDropsTrailingZerosButKeepsTheInteger() {
        assertEquals("12.5", CommonUtils.formatPriceAlt(12.50));
        assertEquals("100", CommonUtils.formatPriceAlt("100.00"));
        assertEquals("0", CommonUtils.formatPriceAlt((String) null));
        assertEquals("面议", CommonUtils.formatPriceAlt("面议"));
    }

    @Test
    public void roundKeepsNaNAndRoundsHalfUp() {
        // 1.005 as a double lies slightly below 1.005, yet the result is 1.01.
        assertEquals(1.01, CommonUtils.round(1.005, 2), 0);
        assertEquals(Double.NaN, CommonUtils.round(Double.NaN, 2), 0);
    }
}
