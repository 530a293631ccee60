/*
 * Pages through four wizard screens already in the activity layout instead of inflating views.
 */
package com.velverio.wolfpack.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.velverio.wolfpack.R;

public class WizardPagerAdapter extends PagerAdapter {

    Activity activity;

    public WizardPagerAdapter(Activity act) {
        this.activity = act;
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public Object instantiateItem(ViewGroup collection, int position) {
        int resId = 0;
        switch (position) {
            case 0:
                resId = R.id.layout_wizard_1;
                break;
            case 1:
                resId = R.id.layout_wizard_2;
                break;
            case 2:
                resId = R.id.layout_wizard_3;
                break;
            case 3:
                resId = R.id.layout_wizard_4;
                break;
        }
        // Returns the existing view; destroyItem does nothing, so pages stay in the layout.
        return activity.findViewById(resId);
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object view) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity works because instantiateItem returns the page view itself.
        return view == object;
    }
}
