/*
 * Helpers for the current time and for formatting millisecond values as dates or as minute:second
 * durations.
 */
package com.obbezo.chunyi.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    public static long now(){
        return System.currentTimeMillis();
    }

    public static String formatDate(long millis){
        // A new formatter is created per call, using the device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date(millis));
    }
    public static String formatDateTime(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(millis));
    }

    public static String formatDuration(long millis) {
        long seconds = millis / 1000;
        long min = seconds / 60;
        long sec = seconds % 60;
        // For example, 125000 ms is 125 s, which gives "02:05". Minutes do not wrap at 60, so
        // 3600000 ms gives "60:00".
        return (min < 10 ?("0"+min):(""+min))+":"+(sec < 10 ? ("0"+sec):(""+sec));
    }



}
