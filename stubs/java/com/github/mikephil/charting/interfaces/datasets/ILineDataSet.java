// Stand-in for MPAndroidChart (not served here), written for this app: a data set drawn as a line.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
