/*
 * Turns an EditText into a read-only date field. A tap opens a date dialog seeded from the stored
 * timestamp, and the picked day is kept as a timestamp at 00:00 local time and written back as
 * text. The text format follows DateConfig, and getDate and setDate expose the timestamp to the
 * surrounding form.
 */
package com.velverio.pscinfra.lib.picker;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyDate;

import java.util.Calendar;

public class MyEditTextDatePicker implements View.OnClickListener, DatePickerDialog.OnDateSetListener {
    EditText editText;
    /**
     * 0 means no date chosen yet; onClick then starts from today.
     */
    private long timestamp = 0;

    public MyEditTextDatePicker(EditText editText) {
        this.editText = editText;
        this.editText.setOnClickListener(this);
        this.editText.setClickable(true);
        // Not focusable, so a tap reaches onClick instead of opening the keyboard.
        this.editText.setFocusable(false);
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        Calendar date = Calendar.getInstance();
        // Hour and minute become 0, while seconds and milliseconds stay those of the current time,
        // because Calendar.set leaves them.
        date.set(year, monthOfYear, dayOfMonth, 0, 0);
        timestamp = date.getTimeInMillis();
        updateDisplay();
    }

    @Override
    public void onClick(View view) {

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
        // The lower bound sits just under now, so days before today can't be chosen.
        datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);

        datePickerDialog.show();
    }

    public void setDate(long timestamp) {
        Calendar date = Calendar.getInstance();

        date.setTimeInMillis(timestamp);
        // Same truncation to 00:00 as in onDateSet.
        date.set(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH), 0, 0);

        this.timestamp = date.getTimeInMillis();
        updateDisplay();
    }

    public long getDate() {
        return timestamp;
    }

    public void updateDisplay() {
        if (DateConfig.getInstance().getDateFormat() == DateConfig.US_FORMAT) {
            String date = MyConverter.timestampToDateMM(timestamp);
            editText.setText("" + date);
        } else {
            String date = MyConverter.timestampToDate(timestamp);
            editText.setText("" + date);
        }
    }
}
