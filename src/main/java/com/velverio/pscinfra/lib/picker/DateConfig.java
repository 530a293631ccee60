/*
 * Holds one lazily created, process-wide date format setting that MyEditTextDatePicker reads to
 * choose between its two display formats; US_FORMAT is the default.
 */
package com.velverio.pscinfra.lib.picker;

public class DateConfig {

    private static DateConfig instance;

    public static final int US_FORMAT = 10;
    private int dateFormat = US_FORMAT;

    private DateConfig() {

    }

    public static DateConfig getInstance() {
        if (instance == null) {
            instance = new DateConfig();
        }

        return instance;
    }

    public int getDateFormat() {
        return dateFormat;
    }

    public void setDateFormat(int dateFormat) {
        this.dateFormat = dateFormat;
    }
}
