/*
 * Shows the details of a single waypoint. onCreate inflates the layout, creates the view model,
 * and stops when redirectIfNotLogged returns true. Otherwise init copies the waypoint's fields
 * from the intent extras into the view model with one updateViewWithData call.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityWaypointDescriptionBinding;
import com.velverio.wolfpack.vm.WaypointDescriptionViewModel;

public class WaypointDescriptionActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        ActivityWaypointDescriptionBinding subBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_waypoint_description, null, false);
        setContentView(subBinding.getRoot());
        vm = new WaypointDescriptionViewModel(this, subBinding);
        if (vm.redirectIfNotLogged()) return;

        init(getIntent());
    }

    private void init(Intent intent) {
        // Stored first so that the getIntent calls below read the intent passed to init.
        setIntent(intent);
        vm.setTitle(getString(R.string.waypoint_info_screen_title));

        // String extras that are absent come back as null and are passed on unchanged.
        String waypointName = getIntent().getStringExtra("waypointName");
        String waypointDescription = getIntent().getStringExtra("waypointDescription");
        String waypointLetter = getIntent().getStringExtra("waypointLetter");
        String waypointTitle = getIntent().getStringExtra("waypointTitle");
        String waypointPictureUrl = getIntent().getStringExtra("pictureUrl");
        String url = getIntent().getStringExtra("url");
        // An absent category gives 0. The call below passes the letter before the description,
        // which is the view model's parameter order, not the order the extras are read in.
        int categoryId = getIntent().getIntExtra("categoryId", 0);
        ((WaypointDescriptionViewModel)vm).updateViewWithData(waypointName, waypointLetter, waypointDescription, waypointTitle, waypointPictureUrl, url, categoryId);
    }
}
