/*
 * Pins StringUtils' phone masking, four-digit grouping and two decimal formats with fixed input
 * and output pairs.
 */
package com.talveza.artifact.common.utils;

import static org.junit.Assert.assertEquals;


import org.junit.Test;

/** The display rules the card, money and phone texts rest on. */
public class StringUtilsTest {

    @Test
    public void masksGroupsAndFormats() {
        assertEquals("138****5678", StringUtils.hideUserPhone("13812345678"));
        assertEquals("1234 5678 9012 3456", StringUtils.addSpaceEveryFour("1234567890123456"));
        // A 19-digit number ends in a three-digit group with no trailing space.
        assertEquals("1234 5678 9012 3456 789", StringUtils.addSpaceEveryFour("1234567890123456789"));
        assertEquals("12.35", StringUtils.formatDouble(12.345));
        assertEquals("7.00", StringUtils.formatDouble(7));
        // formatDoubleNo drops trailing zeros, so 100.0 gives 100 and 5.50 gives 5.5.
        assertEquals("100", StringUtils.formatDoubleNo(100.0));
        assertEquals("5.5", StringUtils.formatDoubleNo(5.50));
    }
}
