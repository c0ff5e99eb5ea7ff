/*
 * Validates resident ID numbers by length, digit pattern and embedded birth date and, for 18-digit
 * numbers, by a weighted check character.
 */
package com.gd.mall.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 居民身份证号码校验
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 18 位号码：前 17 位为数字、出生日期合法、末位校验码正确（x 不区分大小写）；
     * 15 位旧号码：全为数字且出生日期合法。
     */
    public static boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard)) {
            return false;
        }
        String id = idCard.trim().toUpperCase();
        if (id.length() == 15) {
            // Old 15-digit numbers carry a two-digit birth year at positions 6 to 11, which is
            // read as 19xx.
            return id.matches("\\d{15}") && isValidDate("19" + id.substring(6, 12));
        }
        if (id.length() != 18 || !id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        // Positions 6 to 13 hold the full yyyyMMdd birth date.
        if (!isValidDate(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits, mod 11, picks the expected last character from
        // CHECK_CODES; a sum of 12, for example, gives index 1 and requires '0'.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isValidDate(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // into March, and dates after today fail as well.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            return date != null && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
