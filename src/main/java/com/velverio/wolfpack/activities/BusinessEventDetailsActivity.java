/*
 * Shows details of a business and an event, both passed in as JSON intent extras. Gson parses each
 * extra into its model only when the extra is present and non-empty; otherwise that model stays
 * null. The resulting pair goes to a BusinessEventDetailsViewModel, which feeds both the screen
 * binding and the template binding.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.cyclefish.Business;
import com.velverio.wolfpack.cyclefish.Event;
import com.velverio.wolfpack.databinding.ActivityBusinessEventDetailsBinding;
import com.velverio.wolfpack.vm.BusinessEventDetailsViewModel;

public class BusinessEventDetailsActivity extends StandardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityBusinessEventDetailsBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_business_event_details, null, false);
        setContentView(b.getRoot());

        Business business = null;
        String businessJson = getIntent().getStringExtra("business");
        // A missing or zero-length extra is skipped and business stays null, so the view model
        // must accept a null business, and a null event in the same way below.
        if ((businessJson != null) && (businessJson.length() > 0))
            business = new Gson().fromJson(businessJson, Business.class);

        Event event = null;
        String eventJson = getIntent().getStringExtra("event");
        if ((eventJson != null) && (eventJson.length() > 0))
            event = new Gson().fromJson(eventJson, Event.class);

        vm = new BusinessEventDetailsViewModel(this, b, business, event);
        b.setData((BusinessEventDetailsViewModel)vm);
        mBinding.setData(vm);

        vm.setTitle("Details");
    }
}
