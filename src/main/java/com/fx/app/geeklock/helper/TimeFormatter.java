package com.fx.app.geeklock.helper;

import android.content.Context;

import com.fx.app.jikem.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatter {
    public static String formatTimeDistance(Context paramContext, long paramLong) {
        return formatTimeDistance(paramContext, new Date(paramLong));
    }

    /**
     * Future dates and gaps under a second count as just now. Bands are in milliseconds: 5,400,000 ms is 90 minutes and
     * falls in the hour band.
     */
    public static String formatTimeDistance(Context paramContext, Date paramDate) {
        long l = new Date().getTime() - paramDate.getTime();
        if (l <= 0L)
            l = 0L;
        if (l < 1000L)
            return paramContext.getString(R.string.time_distance_just);
        if (l < 30000L)
            return paramContext.getString(R.string.time_distance_second, Long.valueOf(l / 1000L));
        if ((l >= 30000L) && (l < 60000L))
            return "半分钟前";
        if ((l >= 60000L) && (l < 3600000L))
            return paramContext.getString(R.string.time_distance_minute, Long.valueOf(l / 60000L));
        if ((l >= 3600000L) && (l < 24L * 3600000L)) {
            // Up to 3 whole hours prints a count; 14,400,000 ms gives 4, so the clock time is shown
            // instead, as today's or, for a date on the previous calendar day, yesterday's.
            long i = l / 3600000L;
            if (i <= 3L)
                return paramContext.getString(R.string.time_distance_hour, Long.valueOf(i));
            else if (formatDate(paramDate).equals(formatDate(new Date())))
                return "今天" + formatDateWithPattern(paramDate, "HH:mm");
            else
                return "昨天" + formatDateWithPattern(paramDate, "HH:mm");
        }
        // Exactly 2 days lands here, because this check includes that bound and comes first.
        if ((l >= 24L * 3600000L) && (l <= 2L * 24L * 3600000L))
            return "昨天" + formatDateWithPattern(paramDate, "HH:mm");
        if ((l >= 2L * 24L * 3600000L) && (l <= 7L * 24L * 3600000L))
            return l / (24L * 3600000L) + "天前";
        if (l <= 7L * 24L * 3600000L)
            return formatDateWithPattern(paramDate, "MM-dd HH:mm");
        return formatDateWithPattern(paramDate, "yyyy-MM-dd HH:mm");
    }

    /**
     * DailySchedule matches its slot keys against this yyyy-MM-dd form, in the default time zone.
     */
    public static String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String ret = simpleDateFormat.format(date);
        return ret;
    }

    /**
     * An invalid pattern falls back to HH:mm.
     */
    public static String formatDateWithPattern(Date paramDate, String paramString) {
        String ret;
        try {
            ret = new SimpleDateFormat(paramString).format(paramDate);
        } catch (Exception e) {
            ret = new SimpleDateFormat("HH:mm").format(paramDate);
        }
        return ret;
    }
}
