package com.fx.app.geeklock.helper;

import android.content.Context;

import com.fx.app.jikem.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {
    public static String formatTimeDistance(Context context, long time) {
        return formatTimeDistance(context, new Date(time));
    }

    /**
     * Future dates and gaps under a second count as just now. Bands are in milliseconds: 5,400,000 ms is 90 minutes and
     * falls in the hour band.
     */
    public static String formatTimeDistance(Context context, Date date) {
        long elapsed = new Date().getTime() - date.getTime();
        if (elapsed <= 0L)
            elapsed = 0L;
        if (elapsed < 1000L)
            return context.getString(R.string.time_distance_just);
        if (elapsed < 30000L)
            return context.getString(R.string.time_distance_second, elapsed / 1000L);
        if ((elapsed >= 30000L) && (elapsed < 60000L))
            return "半分钟前";
        if ((elapsed >= 60000L) && (elapsed < 3600000L))
            return context.getString(R.string.time_distance_minute, elapsed / 60000L);
        if ((elapsed >= 3600000L) && (elapsed < 24L * 3600000L)) {
            // Up to 3 whole hours prints a count; 14,400,000 ms gives 4, so the clock time is shown
            // instead, as today's or, for a date on the previous calendar day, yesterday's.
            long hours = elapsed / 3600000L;
            if (hours <= 3L)
                return context.getString(R.string.time_distance_hour, hours);
            else if (formatDate(date).equals(formatDate(new Date())))
                return "今天" + formatDateWithPattern(date, "HH:mm");
            else
                return "昨天" + formatDateWithPattern(date, "HH:mm");
        }
        // Exactly 2 days lands here, because this check includes that bound and comes first.
        if ((elapsed >= 24L * 3600000L) && (elapsed <= 2L * 24L * 3600000L))
            return "昨天" + formatDateWithPattern(date, "HH:mm");
        if ((elapsed >= 2L * 24L * 3600000L) && (elapsed <= 7L * 24L * 3600000L))
            return elapsed / (24L * 3600000L) + "天前";
        if (elapsed <= 7L * 24L * 3600000L)
            return formatDateWithPattern(date, "MM-dd HH:mm");
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * DailySchedule matches its slot keys against this yyyy-MM-dd form, in the default time zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * An invalid pattern falls back to HH:mm.
     */
    public static String formatDateWithPattern(Date date, String pattern) {
        String ret;
        try {
            ret = new SimpleDateFormat(pattern).format(date);
        } catch (Exception e) {
            ret = new SimpleDateFormat("HH:mm").format(date);
        }
        return ret;
    }
}
