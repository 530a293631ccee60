/*
 * A horizontal row of thermometer segments, filled by setRunCounter after it inflates its
 * container layout.
 */
package com.velverio.wolfpack.lib.thermometer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velverio.wolfpack.R;

public class ThermometerLayout extends LinearLayout {

    public static final int MAX_RUN_COUNTER = 8;

    private LinearLayout uContainer;

    public ThermometerLayout(Context context) {
        super(context);
        init();
    }

    public ThermometerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
       init();
    }

    public ThermometerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        View view = inflate(getContext(), R.layout.thermometer_layout, this);
        uContainer = (LinearLayout) view.findViewById(R.id.container);
    }

    /**
     * Appends maxRuns segments to the container, with the first runs segments active. For example,
     * maxRuns 8 and runs 3 gives 3 active and then 5 inactive. If runs is at least maxRuns, every
     * segment is active; if maxRuns is 0 or less, nothing is added. Existing children are kept, so
     * each call adds to what is already there.
     */
    public void setRunCounter(int maxRuns, int runs) {
        for (int i = 0; i < maxRuns; i++) {
            ThermometerItem.ItemType type = i < runs ? ThermometerItem.ItemType.ACTIVE : ThermometerItem.ItemType.INACTIVE;
            uContainer.addView(new ThermometerItem(getContext(), type));
        }
    }
}
