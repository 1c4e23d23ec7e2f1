/*
 * Time constants, a clock shifted by a stored offset, and formatters for durations and dates.
 */
package com.welravel.base.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeManager {

    public static final int SECOND_PER_MINUTE = 60;

    public static final int MINUTE_PER_HOUR = 60;


    public static final int MILLI_PER_SECOND = 1000;
    public static final int MILLI_PER_MINUTE = MILLI_PER_SECOND * SECOND_PER_MINUTE;
    public static final int MILLI_PER_HOUR = MILLI_PER_MINUTE * MINUTE_PER_HOUR;
    /**
     * getCurrentTime subtracts this offset from the system clock; at 0 it returns system time
     * unchanged.
     */
    public static long TIME_DISTANCE = 0;
    public static long serverTime = 0;

    public static long getCurrentTime() {
        return System.currentTimeMillis() - TIME_DISTANCE;
    }

    public static String format2HHmmss(long milli){
        // Zero or negative input returns "00:00", without the prefix or an hours field.
        if (milli <= 0){
            return "00:00";
        }
        // For 3,725,000 ms: 1 hour, the remaining 125,000 gives 2 minutes, then 5 seconds, so
        // 01:02:05; hours are not capped at 24.
        long hour = milli  / MILLI_PER_HOUR;
        long remain = milli % MILLI_PER_HOUR;
        long minute = remain / MILLI_PER_MINUTE;
        remain = remain % MILLI_PER_MINUTE;
        long second = remain / MILLI_PER_SECOND;
        return String.format("正在上课: %02d:%02d:%02d", hour, minute, second);
    }
    public static String format(long milli, String format){
        Date date = new Date(milli);
        SimpleDateFormat dateFormat = new SimpleDateFormat(format);
        return dateFormat.format(date);
    }
}
