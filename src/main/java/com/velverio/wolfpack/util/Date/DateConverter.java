/*
 * Formats an epoch-millisecond time with a SimpleDateFormat pattern in the device's default time
 * zone and locale; for example, DateFormats.MONTH_YEAR gives month/year.
 */
package com.velverio.wolfpack.util.Date;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateConverter {

    public static String dateToString(long milliseconds, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.getDefault());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliseconds);
        return formatter.format(calendar.getTime());
    }
}
