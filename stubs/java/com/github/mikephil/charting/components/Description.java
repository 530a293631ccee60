// Stand-in for MPAndroidChart (not served here), written for this app: the chart's description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
