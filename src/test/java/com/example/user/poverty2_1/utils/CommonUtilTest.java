/*
 * Checks that CommonUtil.getLevel gives an area code a level from 1 to 4, with more trailing zero
 * groups meaning a higher area, and gives 0 for null, empty or malformed codes.
 */
package com.example.user.poverty2_1.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonUtilTest {

    @Test
    public void getLevelReadsTheTrailingZerosOfAnAreaCode() {
        // The city code, with the most zeros, is level 1; each further group that is not all zeros
        // adds one, down to 4 for a village.
        assertEquals(1, CommonUtil.getLevel("371600000000"));
        assertEquals(2, CommonUtil.getLevel("371602000000"));
        assertEquals(3, CommonUtil.getLevel("371602001000"));
        assertEquals(4, CommonUtil.getLevel("371602001001"));
    }

    @Test
    public void getLevelGivesNoLevelForAMissingOrMalformedCode() {
        assertEquals(0, CommonUtil.getLevel(null));
        assertEquals(0, CommonUtil.getLevel(""));
        // An eleven-digit code gets 0 even though it ends in zeros, so the length is checked as
        // well as the digits.
        assertEquals(0, CommonUtil.getLevel("13800000000"));
    }
}
