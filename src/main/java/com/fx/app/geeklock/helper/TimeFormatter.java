/*
 * Turns a timestamp into a short relative description by choosing a band from the milliseconds
 * between it and now. It also supplies the yyyy-MM-dd and pattern helpers used for that choice and
 * elsewhere as day keys. Localized resource strings cover the seconds, minutes and small hours
 * counts. The other bands build their text from literal prefixes plus a SimpleDateFormat pattern.
 */
package com.fx.app.geeklock.helper;

import android.content.Context;
import android.text.format.DateUtils;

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
        if (elapsed < DateUtils.SECOND_IN_MILLIS)
            return context.getString(R.string.time_distance_just);
        // For example, 12,000 ms passes 12 to the seconds string, and 45,000 ms falls through to
        // the fixed half-minute text.
        if (elapsed < 30000L)
            return context.getString(R.string.time_distance_second, elapsed / DateUtils.SECOND_IN_MILLIS);
        if ((elapsed >= 30000L) && (elapsed < DateUtils.MINUTE_IN_MILLIS))
            return "半分钟前";
        if ((elapsed >= DateUtils.MINUTE_IN_MILLIS) && (elapsed < DateUtils.HOUR_IN_MILLIS))
            return context.getString(R.string.time_distance_minute, elapsed / DateUtils.MINUTE_IN_MILLIS);
        if ((elapsed >= DateUtils.HOUR_IN_MILLIS) && (elapsed < DateUtils.DAY_IN_MILLIS)) {
            // Up to 3 whole hours prints a count; 14,400,000 ms gives 4, so the clock time is shown
            // instead, as today's or, for a date on the previous calendar day, yesterday's.
            long hours = elapsed / DateUtils.HOUR_IN_MILLIS;
            if (hours <= 3L)
                return context.getString(R.string.time_distance_hour, hours);
            else if (formatDate(date).equals(formatDate(new Date())))
                return "今天" + formatDateWithPattern(date, "HH:mm");
            else
                return "昨天" + formatDateWithPattern(date, "HH:mm");
        }
        // Exactly 172,800,000 ms matches here first, so it reads as yesterday rather than as two
        // days ago.
        if ((elapsed >= DateUtils.DAY_IN_MILLIS) && (elapsed <= 2 * DateUtils.DAY_IN_MILLIS))
            return "昨天" + formatDateWithPattern(date, "HH:mm");
        // For example, 259,200,000 ms divides to 3 days.
        if ((elapsed >= 2 * DateUtils.DAY_IN_MILLIS) && (elapsed <= 7 * DateUtils.DAY_IN_MILLIS))
            return elapsed / DateUtils.DAY_IN_MILLIS + "天前";
        if (elapsed <= 7 * DateUtils.DAY_IN_MILLIS)
            return formatDateWithPattern(date, "MM-dd HH:mm");
        // Anything past 7 days, such as 8 days ago, shows the full date with year.
        return formatDateWithPattern(date, "yyyy-MM-dd HH:mm");
    }

    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);
    }

    /**
     * An invalid pattern makes the SimpleDateFormat constructor throw, and the time alone in HH:mm
     * is returned instead.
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
