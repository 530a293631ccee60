// Stand-in for MPAndroidChart (not served here), written for this app: turns a chart value into its label text.
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {
    public abstract String getFormattedValue(float value);
}
