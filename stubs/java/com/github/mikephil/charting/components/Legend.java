// Stand-in for MPAndroidChart (not served here), written for this app: the chart's legend.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
