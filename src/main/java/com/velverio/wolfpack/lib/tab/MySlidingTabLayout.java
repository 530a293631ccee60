/*
 * Customizes the shared sliding tab layout with this app's plain and selected tab colors.
 */
package com.velverio.wolfpack.lib.tab;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.velverio.pscinfra.lib.tab.SlidingTabLayout;

public class MySlidingTabLayout extends SlidingTabLayout {
    public MySlidingTabLayout(Context context) {
        super(context);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The inherited color fields are assigned before super.setViewPager so they are already set
     * when the parent runs with the pager.
     */
    @Override
    public void setViewPager(ViewPager viewPager) {
        plainColor = "#7F7F7F";
        selectedColor = "#cb3547";
        super.setViewPager(viewPager);
    }
}
