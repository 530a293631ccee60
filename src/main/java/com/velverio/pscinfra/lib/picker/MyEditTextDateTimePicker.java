/*
 * Turns an EditText into a read-only date-and-time field by running two dialogs in sequence. A tap
 * opens a date dialog; onDateSet keeps the picked day in the year, month and day fields and opens
 * a time dialog; onTimeSet then joins both into the stored timestamp and redisplays it. Cancelling
 * the time dialog leaves the timestamp unchanged, so a date picked on its own is not kept.
 * is24HourView chooses both the time dialog's mode and the displayed time format.
 */
package com.velverio.pscinfra.lib.picker;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyDate;

import java.util.Calendar;

public class MyEditTextDateTimePicker implements View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener{

    private EditText editText;
    /**
     * 0 means unset; onClick replaces it with today's timestamp.
     */
    private long timestamp = 0;
    /**
     * True while a time dialog opened by onDateSet is showing, so another onDateSet call in that
     * time opens no second dialog; cancel, dismiss and onTimeSet reset it.
     */
    private boolean timeOpened = false;
    /**
     * Day picked in onDateSet and held until onTimeSet; month is 0-based, as in Calendar.
     */
    int year;
    int month;
    int day;

    private boolean is24HourView = false;

    public MyEditTextDateTimePicker(EditText editText) {
        this.editText = editText;
        this.editText.setOnClickListener(this);
        this.editText.setClickable(true);
        this.editText.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        if (timestamp == 0) {
            timestamp = MyDate.getTodayTimestamp();
        }

        Context context = editText.getContext();

        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(timestamp);

        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        int day = date.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(context, this, year, month, day);
        // Days before today are blocked.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        datePickerDialog.show();
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;

        Context context = editText.getContext();

        Calendar date = Calendar.getInstance();
        // The time dialog starts at the hour and minute of the current timestamp.
        date.setTimeInMillis(timestamp);

        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);

        if (!timeOpened) {
            timeOpened = true;
            TimePickerDialog timePickerDialog =
                    new TimePickerDialog(context, this, hour, minute, is24HourView);

            timePickerDialog.show();


            timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    timeOpened = false;
                }
            });
            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    timeOpened = false;
                }
            });
        }

    }

    @Override
    public void onTimeSet(TimePicker timePicker, int hour, int minute) {
        timeOpened = false;

        Calendar date = Calendar.getInstance();
        // Seconds and milliseconds stay those of the current time.
        date.set(year, month, day, hour, minute);

        timestamp = date.getTimeInMillis();
        updateDisplay();
    }

    public void setDate(long timestamp) {
        // Unlike the date picker, the timestamp is kept exactly as given, time of day included.
        this.timestamp = timestamp;

        updateDisplay();
    }


    public long getDate() {
        return timestamp;
    }


    public void updateDisplay() {
        String date, time;

        // Both branches format the date the same way; only the time formatter differs.
        if (is24HourView == false) {
            date = MyConverter.timestampToDateMM(timestamp);
            time = MyConverter.timestampToUSTime(timestamp);
            editText.setText(date + " " + time);
        } else {
            date = MyConverter.timestampToDateMM(timestamp);
            time = MyConverter.timestampToTime(timestamp);
            editText.setText(date + " " + time);
        }
    }

    public boolean is24HourView() {
        return is24HourView;
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
    }
}
