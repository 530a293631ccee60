/*
 * Supplies the default time zone's offset from GMT, a day length in milliseconds, and the current
 * time and year.
 */
package com.velverio.pscinfra.utils;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class MyDate {
    /**
     * Computed once when the class is initialised, so it keeps the offset in force at that moment.
     */
    public static long DiffWithGMT = getDifferenceWithGmt();
    public static long DAY_MILLISECONDS = 24 * 60 * 60 * 1000;


    /**
     * Milliseconds of ZONE_OFFSET, plus DST_OFFSET while daylight time applies.
     */
    public static long getDifferenceWithGmt(){
        Calendar c = Calendar.getInstance();

        long now =  c.getTime().getTime();

        TimeZone tz = TimeZone.getDefault();
        Date currentTime = c.getTime();

        if (tz.inDaylightTime(currentTime)) {
            return  c.get(Calendar.ZONE_OFFSET) +  c.get(Calendar.DST_OFFSET);
        } else{
            return c.get(Calendar.ZONE_OFFSET);
        }
    }

    public static long getTodayTimestamp(){
        Calendar c = Calendar.getInstance();
        long today = c.getTimeInMillis();
        return today ;
    }

    public static int getCurrentYear(){
        Calendar c = Calendar.getInstance();
        return  c.get(Calendar.YEAR);
    }

}
