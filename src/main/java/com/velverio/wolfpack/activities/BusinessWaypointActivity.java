/*
 * Shows a single route waypoint linked to a business and keeps the screen awake while it is open.
 * The waypoint arrives as JSON in the intent and is parsed before a BusinessWaypointViewModel is
 * built. A separate TemplateViewModel drives the shared template, so the screen holds two view
 * models. The activity forwards its resume and pause calls to the waypoint view model.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentBusinessWaypointBinding;
import com.velverio.wolfpack.run.Run;
import com.velverio.wolfpack.vm.TemplateViewModel;
import com.velverio.wolfpack.vm.lists.BusinessWaypointViewModel;

public class BusinessWaypointActivity extends StandardActivity {

    BusinessWaypointViewModel rvm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //prevent sleep while on current screen:
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentBusinessWaypointBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_business_waypoint, null, false);
        setContentView(b.getRoot());

        // Callers are expected to pass the waypoint extra; unlike the business and event screen,
        // no presence check is made before parsing.
        Run.Waypoint waypoint = new Gson().fromJson(getIntent().getStringExtra("waypoint"), Run.Waypoint.class);
        rvm = new BusinessWaypointViewModel(this, b, waypoint);
        vm = new TemplateViewModel(this);
        b.setData(rvm);
        b.setTData(vm);
        mBinding.setData(vm);

        vm.setTitle(getString(R.string.run_plan_route_activity_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (rvm != null)
            rvm.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (rvm != null)
            rvm.onPause();
    }
}
