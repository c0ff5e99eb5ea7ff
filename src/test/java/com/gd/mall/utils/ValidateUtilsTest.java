/*
 * Checks the input validators on edge cases; null fails every one of them.
 */
package com.gd.mall.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValidateUtilsTest {

    @Test
    public void passwordsAndCodesMayHoldAnythingButChineseAndBlanks() {
        assertTrue(ValidateUtils.isNonChinese("aB3_!@#"));
        assertFalse(ValidateUtils.isNonChinese(null));
        assertFalse(ValidateUtils.isNonChinese(""));
        assertFalse(ValidateUtils.isNonChinese("abc密码"));
        assertFalse(ValidateUtils.isNonChinese("ab c"));
    }

    @Test
    public void smsCodeIsExactlySixDigits() {
        // A leading zero counts as a digit, so 012345 is six digits.
        assertTrue(ValidateUtils.isSixDigits("012345"));
        assertFalse(ValidateUtils.isSixDigits("12345"));
        assertFalse(ValidateUtils.isSixDigits("1234567"));
        assertFalse(ValidateUtils.isSixDigits("12345a"));
        assertFalse(ValidateUtils.isSixDigits(null));
    }

    @Test
    public void usernameIsFourToTwentyLettersDigitsOrUnderscores() {
        assertTrue(ValidateUtils.isValidUsername("ab_1"));
        // Exactly twenty characters is the upper bound; twenty-one fails below.
        assertTrue(ValidateUtils.isValidUsername("abcdefghij0123456789"));
        assertFalse(ValidateUtils.isValidUsername("abc"));
        assertFalse(ValidateUtils.isValidUsername("abcdefghij0123456789x"));
        // A hyphen is not a letter, digit or underscore.
        assertFalse(ValidateUtils.isValidUsername("ab-cd"));
        assertFalse(ValidateUtils.isValidUsername(null));
    }

    @Test
    public void phoneIsElevenDigitsStartingWithOne() {
        assertTrue(ValidateUtils.isValidPhone("13800138000"));
        // Eleven digits are not enough: the first must be 1.
        assertFalse(ValidateUtils.isValidPhone("23800138000"));
        assertFalse(ValidateUtils.isValidPhone("1380013800"));
        assertFalse(ValidateUtils.isValidPhone("138001380001"));
        assertFalse(ValidateUtils.isValidPhone(null));
    }

    @Test
    public void amountIsANumberWithAtMostTwoDecimalsZeroIncluded() {
        assertTrue(ValidateUtils.isNumber("100"));
        assertTrue(ValidateUtils.isNumber("12.34"));
        // zero passes: the recharge screens tell "金额应大于0" themselves
        assertTrue(ValidateUtils.isNumber("0.00"));
        assertFalse(ValidateUtils.isNumber("12.345"));
        // A minus sign is not accepted, so negative amounts fail here.
        assertFalse(ValidateUtils.isNumber("-1"));
        // A decimal point needs digits on both sides, so both 1. and .5 fail.
        assertFalse(ValidateUtils.isNumber("1."));
        assertFalse(ValidateUtils.isNumber(".5"));
        assertFalse(ValidateUtils.isNumber(null));
    }

    @Test
    public void memberNameIsTwoToTwentyChineseCharactersWithSeparatorDot() {
        assertTrue(ValidateUtils.isChineseName("张三"));
        // The middle dot separates the parts of a name and does not count against the
        // Chinese-character rule.
        assertTrue(ValidateUtils.isChineseName("阿依·买买提"));
        // A single character is below the minimum of two.
        assertFalse(ValidateUtils.isChineseName("张"));
        // Twenty-one characters is one over the limit of twenty.
        assertFalse(ValidateUtils.isChineseName("一二三四五六七八九十一二三四五六七八九十一"));
        assertFalse(ValidateUtils.isChineseName("Tom"));
        assertFalse(ValidateUtils.isChineseName(null));
    }
}
