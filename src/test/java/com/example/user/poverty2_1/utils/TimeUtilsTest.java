/*
 * Checks that TimeUtils can turn a day string into milliseconds and back unchanged and can read
 * the year from that value, and compares its output for the current time with java.util.Calendar.
 */
package com.example.user.poverty2_1.utils;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void aDayParsedAndFormattedComesBackTheSame() {
        long time = TimeUtils.getDateTime("2017-03-08", TimeUtils.TimeType.Day);
        assertEquals("2017-03-08", TimeUtils.getTimeStr(time, TimeUtils.TimeType.Day));
        assertEquals("2017", TimeUtils.getCurrentYear(time));
        // The last day of a year must give that year and not roll over into the next one.
        assertEquals("2016", TimeUtils.getCurrentYear(TimeUtils.getDateTime("2016-12-31", TimeUtils.TimeType.Day)));
    }

    @Test
    public void todayHasTheCalendarsYear() {
        long now = System.currentTimeMillis();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now);
        assertEquals(String.valueOf(c.get(Calendar.YEAR)), TimeUtils.getCurrentYear(now));
        String today = TimeUtils.getTimeStr(now, TimeUtils.TimeType.Day);
        // Calendar.MONTH is zero-based, hence the +1, and the format pads month and day to two
        // digits, matching the day format.
        assertEquals(String.format("%d-%02d-%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1,
                c.get(Calendar.DAY_OF_MONTH)), today);
    }
}
