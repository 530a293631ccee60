// Stand-in for MPAndroidChart (not served here), written for this app: a chart that provides line data (LineChart).
package com.github.mikephil.charting.interfaces.dataprovider;

public interface LineDataProvider {
}
