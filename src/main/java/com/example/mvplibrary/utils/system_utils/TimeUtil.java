package com.example.mvplibrary.utils.system_utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and countdown texts.
 */
public class TimeUtil {

    private TimeUtil() {
    }

    /**
     * The current time in the given pattern, e.g. "yyyy-MM-dd HH:mm" gives "2024-05-01 09:30".
     */
    public static String getNowDateTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date());
    }

    /**
     * Seconds as a countdown: 125 gives "02:05", 3725 gives "01:02:05", 0 or less gives "00:00";
     * from 100 hours on it stays at "99:59:59".
     */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int minute = time / 60;
        if (minute < 60) {
            return unitFormat(minute) + ":" + unitFormat(time % 60);
        }
        int hour = minute / 60;
        if (hour > 99) {
            return "99:59:59";
        }
        minute = minute % 60;
        int second = time - hour * 3600 - minute * 60;
        return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
    }

    private static String unitFormat(int i) {
        return i < 10 ? "0" + i : String.valueOf(i);
    }
}
