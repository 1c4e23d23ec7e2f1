package com.drabero.component.util;

import java.util.Calendar;
import java.util.Date;

/**
 * Date formatting in the device's time zone and locale.
 */
public class DateUtil {

    public static String getFormatDateTime(Date date, String pattern) {
        return TimeUtil.format(date.getTime(), pattern);
    }

    /**
     * Today, six years ago: the default birthday of a new profile.
     */
    public static Date getSixYearAgo() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.YEAR, -6);
        return calendar.getTime();
    }
}
