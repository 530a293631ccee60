/*
 * Shows badge details. It inflates the screen's layout and builds a BadgeDetailsViewModel over it,
 * then gives that view model to both the template binding and the screen binding. Last, it sets
 * the title and passes the launching intent, so the view model reads the badge data from the
 * intent's extras.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityBadgeDetailsBinding;
import com.velverio.wolfpack.vm.BadgeDetailsViewModel;

public class BadgeDetailsActivity extends StandardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBadgeDetailsBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_badge_details, null, false);
        setContentView(b.getRoot());
        vm = new BadgeDetailsViewModel(this, b);
        mBinding.setData(vm);
        b.setData(((BadgeDetailsViewModel)vm));

        vm.setTitle(getString(R.string.txt_badges_detail_title));
        ((BadgeDetailsViewModel) vm).setData(getIntent());
    }
}
