/*
 * Checks ID number validation for the 18-digit and 15-digit forms.
 */
package com.gd.mall.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdCardUtilsTest {

    @Test
    public void eighteenDigitNumberNeedsARealPastBirthDateAndTheRightCheckCode() {
        assertTrue(IdCardUtils.isValidIdCard("11010519491231002X"));
        // Surrounding blanks are ignored, and a lowercase x check code is accepted.
        assertTrue(IdCardUtils.isValidIdCard(" 11010519491231002x "));
        // 2000-02-29 is a real leap day; the same date in 2001 below is not.
        assertTrue(IdCardUtils.isValidIdCard("440304200002291236"));
        // Only the last character differs from the valid number above, so the check code alone
        // rejects it.
        assertFalse(IdCardUtils.isValidIdCard("110105194912310021"));
        assertFalse(IdCardUtils.isValidIdCard("440304200102291236"));
        assertFalse(IdCardUtils.isValidIdCard("110105209901011234"));
        assertFalse(IdCardUtils.isValidIdCard("1101051949123A002X"));
        assertFalse(IdCardUtils.isValidIdCard("11010519491231002"));
        assertFalse(IdCardUtils.isValidIdCard(""));
        assertFalse(IdCardUtils.isValidIdCard(null));
    }

    @Test
    public void fifteenDigitNumberNeedsOnlyDigitsAndABirthDateInTheNineteenHundreds() {
        // The two-digit year 49 is read as 1949.
        assertTrue(IdCardUtils.isValidIdCard("110105491231002"));
        assertFalse(IdCardUtils.isValidIdCard("110105491331002"));
        assertFalse(IdCardUtils.isValidIdCard("11010549123100X"));
    }
}
