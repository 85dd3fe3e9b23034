package com.talveza.artifact.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Text helpers for display: empty checks, card-number grouping, money formats, phone masking.
 */
public class StringUtils {

    public static boolean isEmpty(String s) {
        // Whitespace-only strings count as non-empty.
        return s == null || s.length() == 0;
    }

    /** "1234567890123456" → "1234 5678 9012 3456"; null → "". */
    public static String addSpaceEveryFour(String s) {
        if (s == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            // Spaces go only between groups, so "12345" gives "1234 5" with no trailing space.
            if (i > 0 && i % 4 == 0) {
                sb.append(' ');
            }
            sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    /** Two decimals, half up: 12.345 → "12.35", 7 → "7.00". */
    public static String formatDouble(double d) {
        // valueOf goes through Double.toString, so 12.345 rounds up. new BigDecimal(12.345) would
        // hold 12.34499… and round down.
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** At most two decimals, without trailing zeros: 100.0 → "100", 5.50 → "5.5". */
    public static String formatDoubleNo(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** "13812345678" → "138****5678"; strings shorter than 7 are returned as they are. */
    public static String hideUserPhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
