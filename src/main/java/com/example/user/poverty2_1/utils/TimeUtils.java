package com.example.user.poverty2_1.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the screens show and send them, in the device's time zone.
 */
public class TimeUtils {

    public enum TimeType {
        /** yyyy-MM-dd, e.g. 2017-03-08, the form the date pickers write */
        Day("yyyy-MM-dd");

        private final String pattern;

        TimeType(String pattern) {
            this.pattern = pattern;
        }
    }

    public static String getTimeStr(long millis, TimeType type) {
        return new SimpleDateFormat(type.pattern, Locale.US).format(new Date(millis));
    }

    /**
     * The start of the given time in millis; throws IllegalArgumentException if time is not in the
     * type's form.
     */
    public static long getDateTime(String time, TimeType type) {
        try {
            return new SimpleDateFormat(type.pattern, Locale.US).parse(time).getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException(time, e);
        }
    }

    /**
     * The four-digit year of the given time, e.g. "2017".
     */
    public static String getCurrentYear(long millis) {
        return new SimpleDateFormat("yyyy", Locale.US).format(new Date(millis));
    }
}
