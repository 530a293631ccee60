/*
 * Converts between date strings, epoch-millisecond timestamps, display strings and durations, and
 * also handles dp-to-pixel, distance and angle units, all through stateless static helpers. The
 * parsing methods build a new SimpleDateFormat on each call and read the string in the device's
 * default time zone. They return 0 when parsing fails. The formatting methods load the timestamp
 * into a default-zone Calendar and assemble the fields by hand. Some formatters feed one another,
 * as when the US date-time string joins the abbreviated-month date and the 12-hour time, and the
 * localized variants take a Context to read day, month and unit names from string resources.
 */
package com.velverio.pscinfra.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;

import com.velverio.pscinfra.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MyConverter {

    /**
     * Scales a density-independent value by the display density from the context's resources and
     * truncates the float result toward zero, so 10 dp at density 1.5 gives 15 pixels and 3 dp at
     * 1.5 gives 4 (4.5 truncated).
     */
    public static int toPixels(Context context, int dp) {
        return (int) TypedValue
          .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources()
              .getDisplayMetrics());
    }

    /**
     * Parses a yyyy-MM-dd string as local midnight of that day; any ParseException leaves the
     * result at 0, so a return of 0 signals a failed parse.
     */
    public static long dateToTimestamp(String date_str) {
        //yyyy-mm-dd
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date parsedDate;
        long timestamp = 0;
        try {
            // The formatter is lenient by default, so an out-of-range month such as 2024-13-01
            // rolls over into the next year instead of throwing.
            parsedDate = sdf.parse(date_str);
            timestamp = parsedDate.getTime();
        } catch (ParseException e) {
        }
        return timestamp;
    }

    /**
     * Appends a fixed 23:59 to the date, so "2024-05-06" is parsed as "2024-05-06 23:59", the last
     * minute of that local day; a failed parse returns 0.
     */
    public static long dateToTimestampEnd(String date_str) {
        //yyyy-mm-dd
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date parsedDate;
        long timestamp = 0;
        try {
            parsedDate = sdf.parse(date_str + " 23:59");
            timestamp = parsedDate.getTime();
        } catch (ParseException e) {
        }
        return timestamp;
    }

    public static long dateTimeToTimestamp(String date_time_str) {
        //yyyy-MM-dd HH:mm
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date parsedDate;
        long timestamp = 0;
        try {
            // DateFormat.parse reads from the start and ignores trailing text, so "2024-05-06
            // 10:30:45" parses as 10:30 with the seconds dropped.
            parsedDate = sdf.parse(date_time_str);
            timestamp = parsedDate.getTime();
        } catch (ParseException e) {
        }
        return timestamp;
    }

    /**
     * Accepts yyyy-MM-dd HH:mm:ss, with either a space or a T between date and time, read in the
     * default zone; returns 0 on failure.
     */
    public static long mysqlDateTimeToTimestamp(String date_time_str) {
        //yyyy-MM-dd HH:mm:ss, optionally with a "T" separator
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // Every "T" is replaced, so "2024-05-06T10:30:00" becomes "2024-05-06 10:30:00". A null
        // argument throws NullPointerException here, before the try block. Trailing text such as a
        // zone suffix is ignored by parse, so the time is still read as local.
        date_time_str = date_time_str.replace("T", " ");

        Date parsedDate;
        long timestamp = 0;
        try {
            parsedDate = sdf.parse(date_time_str);
            timestamp = parsedDate.getTime();
        } catch (ParseException e) {
        }
        return timestamp;
    }


    /**
     * Formats the local calendar date as yyyy-MM-dd, the same shape dateToTimestamp parses, so the
     * two round-trip for local midnight.
     */
    public static String timestampToStandardDate(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the +1 below: May gives 4, which is written as "05".
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        StringBuilder sb = new StringBuilder();

        sb.append(year);
        sb.append("-");

        // Month and day are zero-padded to two digits, giving e.g. "2024-05-06"; the year is
        // appended unpadded.
        if (month + 1 < 10)
            sb.append("0");
        sb.append(month + 1);
        sb.append("-");

        if (day < 10)
            sb.append("0");
        sb.append(day);

        return sb.toString();
    }

    /**
     * Produces yyyy-MM-dd HH:mm:ss in local time, the layout mysqlDateTimeToTimestamp reads back;
     * the date part repeats timestampToStandardDate.
     */
    public static String timestampToMysqlDate(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        StringBuilder sb = new StringBuilder();

        sb.append(year);
        sb.append("-");

        if (month + 1 < 10)
            sb.append("0");
        sb.append(month + 1);
        sb.append("-");

        if (day < 10)
            sb.append("0");
        sb.append(day);

        sb.append(" ");

        // HOUR_OF_DAY is the 24-hour clock, so 3:07:09 PM becomes "15:07:09" after padding.
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        int sec = c.get(Calendar.SECOND);

        if (hour < 10)
            sb.append("0");
        sb.append(hour);
        sb.append(":");

        if (min < 10)
            sb.append("0");
        sb.append(min);
        sb.append(":");

        if (sec < 10)
            sb.append("0");
        sb.append(sec);

        return sb.toString();
    }


    /**
     * Builds an unpadded month/day/year string, e.g. "5/6/2024", with the month shifted from
     * Calendar's zero-based value.
     */
    public static String timestampToDate(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        return (month + 1) + "/" + day + "/" + year;
    }

    /**
     * Returns "Mon d, yyyy" using fixed English abbreviations whatever the locale, e.g. "May 6,
     * 2024".
     */
    public static String timestampToDateMM(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);

        String month_mm = "";
        // The cases cover 1 to 12; any other value leaves month_mm as the empty string.
        switch (month + 1) {
            case 1:
                month_mm = "Jan";
                break;
            case 2:
                month_mm = "Feb";
                break;
            case 3:
                month_mm = "Mar";
                break;
            case 4:
                month_mm = "Apr";
                break;
            case 5:
                month_mm = "May";
                break;
            case 6:
                month_mm = "Jun";
                break;
            case 7:
                month_mm = "Jul";
                break;
            case 8:
                month_mm = "Aug";
                break;
            case 9:
                month_mm = "Sep";
                break;
            case 10:
                month_mm = "Oct";
                break;
            case 11:
                month_mm = "Nov";
                break;
            case 12:
                month_mm = "Dec";
                break;
        }

        return (month_mm + " " + day + ", " + year);
    }

    /**
     * Builds "<weekday> <month> d, yyyy" with both names read from string resources, so 6 May 2024
     * gives the Monday and May texts followed by "6, 2024".
     */
    public static String timestampToDateWMM(long timestamp, Context context) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DATE);
        // DAY_OF_WEEK returns the Calendar constants SUNDAY through SATURDAY, which the switch
        // matches directly.
        int dayOfWeek = c.get(Calendar.DAY_OF_WEEK);

        String dayOfWeekName = "";
        String monthName = "";

        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                dayOfWeekName = context.getString(R.string.sunday_text);
                break;

            case Calendar.MONDAY:
                dayOfWeekName = context.getString(R.string.monday_text);
                break;

            case Calendar.TUESDAY:
                dayOfWeekName = context.getString(R.string.tuesday_text);
                break;

            case Calendar.WEDNESDAY:
                dayOfWeekName = context.getString(R.string.wednesday_text);
                break;

            case Calendar.THURSDAY:
                dayOfWeekName = context.getString(R.string.thursday_text);
                break;

            case Calendar.FRIDAY:
                dayOfWeekName = context.getString(R.string.friday_text);
                break;

            case Calendar.SATURDAY:
                dayOfWeekName = context.getString(R.string.saturday_text);
                break;

        }

        // Same 1-to-12 mapping as timestampToDateMM, but through resources so translations apply.
        switch (month + 1) {
            case 1:
                monthName = context.getString(R.string.jan_text);
                break;
            case 2:
                monthName = context.getString(R.string.feb_text);
                break;
            case 3:
                monthName = context.getString(R.string.mar_text);
                break;
            case 4:
                monthName = context.getString(R.string.apr_text);
                break;
            case 5:
                monthName = context.getString(R.string.may_text);
                break;
            case 6:
                monthName = context.getString(R.string.jun_text);
                break;
            case 7:
                monthName = context.getString(R.string.jul_text);
                break;
            case 8:
                monthName = context.getString(R.string.aug_text);
                break;
            case 9:
                monthName = context.getString(R.string.sep_text);
                break;
            case 10:
                monthName = context.getString(R.string.oct_text);
                break;
            case 11:
                monthName = context.getString(R.string.nov_text);
                break;
            case 12:
                monthName = context.getString(R.string.dec_text);
                break;
        }

        return (dayOfWeekName + " " + monthName + " " + day + ", " + year);
    }


    /**
     * Zero-padded 24-hour HH:mm in local time: 9:05 AM gives "09:05" and 9:05 PM gives "21:05".
     */
    public static String timestampToTime(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);

        StringBuilder sb = new StringBuilder();

        if (hour < 10)
            sb.append("0");
        sb.append(hour);
        sb.append(":");
        if (min < 10)
            sb.append("0");
        sb.append(min);

        return sb.toString();
    }

    public static String timestampToUSTime(long timestamp) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timestamp);

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);

        StringBuilder sb = new StringBuilder();

        // Starts at PM and switches to AM only for hours 0 to 11. Hours 13 to 23 lose 12, so 15
        // shows as 3. Hour 12 stays "12 PM", and midnight's 0 is shown as 12, so 0:05 gives "12:05
        // AM". Only the minutes are padded.
        String am_pm = "PM";
        if (hour > 12) {
            hour = hour - 12;
        } else if (hour == 12) {
            // noon stays 12 PM
        } else {
            am_pm = "AM";
            if (hour == 0) {
                hour = 12;
            }
        }

        sb.append(hour);
        sb.append(":");
        if (min < 10)
            sb.append("0");

        sb.append(min);
        sb.append(" ");
        sb.append(am_pm);


        return sb.toString();
    }

    /**
     * Joins the abbreviated-month date and the 12-hour time with a space, e.g. "May 6, 2024 3:30
     * PM"; each helper builds its own Calendar from the same timestamp.
     */
    public static String timestampToUSDateTime(long timestamp) {
        StringBuilder datetime = new StringBuilder();

        datetime.append(MyConverter.timestampToDateMM(timestamp));
        datetime.append(" ");
        datetime.append(MyConverter.timestampToUSTime(timestamp));

        return datetime.toString();
    }


    /**
     * Treats the argument as a duration in milliseconds and renders it compactly with d, h and m
     * units, truncating at each step.
     */
    public static String timestampToInterval(long timestamp) {
        StringBuilder sb = new StringBuilder();
        // Integer division drops the sub-second remainder, so 1999 ms counts as 1 second.
        long interval = timestamp / 1000;

        int day_value = 60 * 60 * 24;
        // Once a larger unit is written, each smaller unit down to minutes is written too, even at
        // zero: 86400000 ms gives "1d 0h 0m".
        if (interval >= day_value) {
            sb.append((int) (interval / day_value));
            sb.append("d");
            interval = interval % day_value;
        }

        int hr_value = 60 * 60;
        if (interval > hr_value || sb.length() > 0) {
            if (sb.length() > 0)
                sb.append(" ");

            sb.append((int) (interval / hr_value));
            sb.append("h");
            interval = interval % hr_value;
        }

        int min_value = 60;
        if (interval > min_value || sb.length() > 0) {
            if (sb.length() > 0)
                sb.append(" ");

            sb.append((int) (interval / min_value));
            sb.append("m");
            interval = interval % min_value;
        }

        // Seconds appear only when nothing else was written, so 45000 ms gives "45s". By contrast,
        // 90061000 ms (90061 s) gives "1d 1h 1m" and drops its leftover 1 s.
        if (sb.length() == 0) {
            sb.append(interval);
            sb.append("s");
        }

        return sb.toString();
    }

    /**
     * Same breakdown as timestampToInterval, but each number is followed by a space and a unit
     * word from string resources.
     */
    public static String timestampToIntervalFull(long timestamp, Context context) {
        StringBuilder sb = new StringBuilder();
        long interval = timestamp / 1000;

        int day_value = 60 * 60 * 24;
        if (interval >= day_value) {
            int day = (int) (interval / day_value);

            // Only the day count chooses between singular and plural resources; hours, minutes and
            // seconds use one resource each for any number.
            String day_str = context.getString((day == 1) ? R.string.day_text : R.string.days_text);

            sb.append(day);
            sb.append(" ");
            sb.append(day_str);

            interval = interval % day_value;
        }

        int hr_value = 60 * 60;
        if (interval > hr_value || sb.length() > 0) {
            if (sb.length() > 0)
                sb.append(" ");

            sb.append((int) (interval / hr_value));
            sb.append(" ");
            sb.append(context.getString(R.string.hr_text));
            interval = interval % hr_value;
        }

        int min_value = 60;
        if (interval > min_value || sb.length() > 0) {
            if (sb.length() > 0)
                sb.append(" ");

            sb.append((int) (interval / min_value));
            sb.append(" ");
            sb.append(context.getString(R.string.mins_text));
            interval = interval % min_value;
        }

        if (sb.length() == 0) {
            sb.append(interval);
            sb.append(" ");
            sb.append(context.getString(R.string.sec_text));
        }

        return sb.toString();
    }


    /**
     * Reads the first four characters as the year, so "2024-05-06" gives 2024. Null input or
     * non-digits give null, and a string shorter than four characters throws
     * StringIndexOutOfBoundsException.
     */
    public static Integer yearFromStandardDate(String standard_date) {
        Integer year = null;
        if (standard_date != null) {
            String year_str = standard_date.substring(0, 4);
            if (year_str != null) {
                if (TextUtils.isDigitsOnly(year_str))
                    year = Integer.parseInt(year_str);
            }
        }
        return year;
    }

    /**
     * Takes characters 5 and 6 as the month number and maps it to a month-name resource, so
     * "2024-05-06" gives "05", then 5, then the May text.
     */
    public static String monthStrFromStandardDate(Context context, String standard_date) {
        String month_str_result = null;
        if (standard_date != null) {
            // Needs at least seven characters or substring throws; null input, non-digits or a
            // number outside 1 to 12 return null.
            String month_str = standard_date.substring(5, 7);
            if (month_str != null) {
                if (TextUtils.isDigitsOnly(month_str)) {
                    int month = Integer.parseInt(month_str);
                    switch (month) {
                        case 1:
                            month_str_result = context.getString(R.string.month_jan);
                            break;
                        case 2:
                            month_str_result = context.getString(R.string.month_feb);
                            break;
                        case 3:
                            month_str_result = context.getString(R.string.month_mar);
                            break;
                        case 4:
                            month_str_result = context.getString(R.string.month_apr);
                            break;
                        case 5:
                            month_str_result = context.getString(R.string.month_may);
                            break;
                        case 6:
                            month_str_result = context.getString(R.string.month_jun);
                            break;
                        case 7:
                            month_str_result = context.getString(R.string.month_jul);
                            break;
                        case 8:
                            month_str_result = context.getString(R.string.month_aug);
                            break;
                        case 9:
                            month_str_result = context.getString(R.string.month_sep);
                            break;
                        case 10:
                            month_str_result = context.getString(R.string.month_oct);
                            break;
                        case 11:
                            month_str_result = context.getString(R.string.month_nov);
                            break;
                        case 12:
                            month_str_result = context.getString(R.string.month_dec);
                            break;
                    }
                }
            }
        }
        return month_str_result;
    }


    /**
     distance calculation modules...
     **/
    private static final double kmToMilesCoef = 0.62137;
    /**
     * Feet per statute mile; 1.5 miles gives 7920 feet.
     */
    private static final double feetsInMile = 5280;

    /**
     * Multiplies by the miles-per-kilometre coefficient, so 10 km gives 6.2137 miles; milesToKm
     * divides by the same constant, so the two invert each other up to floating-point rounding.
     */
    public static double kmToMiles(double deg) {
        return deg * kmToMilesCoef;
    }

    public static double milesToFeet(double miles) {
        return miles * feetsInMile;
    }

    public static double milesToKm(double miles) {
        return miles / kmToMilesCoef;
    }

    /**
     * Converts through π/180: 180 degrees gives π, and rad2deg(π) gives 180.
     */
    public static double deg2rad(double deg) {
        return (deg * Math.PI / 180.0);
    }

    public static double rad2deg(double rad) {
        return (rad * 180.0 / Math.PI);
    }


}
