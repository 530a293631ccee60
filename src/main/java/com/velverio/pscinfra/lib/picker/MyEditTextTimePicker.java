/*
 * Turns an EditText into a read-only time field that shows the picked time as zero-padded HH:mm
 * text. A tap opens a time dialog seeded from that text, or from the current time when the field
 * is empty, and onTimeSet stores the hour and minute and rewrites the text.
 */
package com.velverio.pscinfra.lib.picker;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TimePicker;

import java.util.Calendar;

public class MyEditTextTimePicker implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {

    EditText editText;
    private int hour;
    private int minute;
    private Context context;


    private boolean is24HourView = false;

    public MyEditTextTimePicker(EditText editText) {
        this(editText, false);
    }

    public MyEditTextTimePicker(EditText editText, boolean is24HourView) {
        this.editText = editText;
        this.editText.setOnClickListener(this);
        this.editText.setClickable(true);
        this.editText.setFocusable(false);
        this.context = editText.getContext();

        this.is24HourView = is24HourView;
    }

    @Override
    public void onTimeSet(TimePicker datePicker, int hour, int minute) {
        this.hour = hour;
        this.minute = minute;

        updateDisplay();
    }

    @Override
    public void onClick(View view) {

        Calendar date = Calendar.getInstance();

        int hour = date.get(Calendar.HOUR_OF_DAY);
        int minute = date.get(Calendar.MINUTE);

        // Parsing expects the HH:mm form that updateDisplay writes: characters 0-1 are the hour
        // and 3-4 the minute, so "09:05" gives 9 and 5.
        if (TextUtils.isEmpty(editText.getText()) == false) {
            String timeStr = editText.getText().toString();
            hour = Integer.parseInt(timeStr.substring(0, 2));
            minute = Integer.parseInt(timeStr.substring(3, 5));
        }

        // The dialog runs in 24-hour mode when is24HourView is set.
        TimePickerDialog timePickerDialog = new TimePickerDialog(context, this, hour, minute, is24HourView);
        timePickerDialog.show();
    }


    /**
     * Always writes 24-hour digits, whatever is24HourView says; for example, hour 9 and minute 5
     * become "09:05".
     */
    private void updateDisplay() {
        String hourStr = "";
        if (this.hour < 10) {
            hourStr = "0";
        }
        hourStr += this.hour;

        String minuteStr = "";

        if (this.minute < 10) {
            minuteStr = "0";
        }
        minuteStr += this.minute;
        editText.setText(hourStr + ":" + minuteStr);
    }

    public boolean is24HourView() {
        return is24HourView;
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
    }
}
