package com.dravenex.kejibeidou.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts.
 */
public class TimeUtils {

    /**
     * Rewrites a time text from one pattern to another, e.g. ("yyyy-MM-dd HH:mm:ss",
     * "yyyy-MM-dd", "2017-03-01 10:20:30") gives "2017-03-01". null gives ""; a text that does not
     * match fromPattern is returned as it is.
     */
    public static String format(String fromPattern, String toPattern, String time) {
        if (time == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat(fromPattern, Locale.CHINA).parse(time);
            return formatDateToString(date, toPattern);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * The date written with the pattern, e.g. (now, "yyyyMMddHHmmss").
     */
    public static String formatDateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }
}
