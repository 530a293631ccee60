/*
 * SimpleDateFormat patterns; MONTH_YEAR yields two-digit month, slash, four-digit year.
 */
package com.velverio.wolfpack.util.Date;

public class DateFormats {
    public static String MONTH_YEAR = "MM/yyyy";
}
