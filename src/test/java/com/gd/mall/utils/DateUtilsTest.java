/*
 * Checks the formatting of times and dates and the rewriting of server date text from one pattern
 * to another.
 */
package com.gd.mall.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.GregorianCalendar;

public class DateUtilsTest {

    @Test
    public void timeIsShownToTheMinuteInTheLocalZoneAndNoDateAsEmpty() {
        // Month 0 is January in GregorianCalendar; the 59 seconds are cut off, not rounded up to
        // 09:08.
        long millis = new GregorianCalendar(2024, 0, 5, 9, 7, 59).getTimeInMillis();
        assertEquals("2024-01-05 09:07", DateUtils.formatTime(millis));
        assertEquals("", DateUtils.formatDate(null, "yyyy-MM-dd"));
    }

    @Test
    public void serverDateTextIsRewrittenOrKeptWhenItDoesNotFit() {
        assertEquals("2024-01-05 09:07", DateUtils.reformatDate("2024-01-05 09:07:30", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        assertEquals("03月08日", DateUtils.reformatDate("2024-03-08", "yyyy-MM-dd", "MM月dd日"));
        // Text that does not fit the source pattern comes back unchanged.
        assertEquals("2024-01-05", DateUtils.reformatDate("2024-01-05", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"));
        assertEquals("", DateUtils.reformatDate(null, "yyyy-MM-dd", "MM月dd日"));
    }
}
