/*
 * Shows the invite screen: logs any App Link target URL carried by the launching intent, inflates
 * the layout, and creates an InviteToAppViewModel bound to both the inherited mBinding and the
 * screen's own binding. It then sets the title and reports the screen name to analytics.
 */
package com.velverio.wolfpack.activities;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import bolts.AppLinks;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentInviteToAppBinding;
import com.velverio.wolfpack.vm.InviteToAppViewModel;

public class InviteToAppActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Returns null when the intent carries no App Link data, so ordinary launches skip the log
        // line.
        Uri targetUrl =
                AppLinks.getTargetUrlFromInboundIntent(this, getIntent());
        if (targetUrl != null) {
            Log.d("Activity", "App Link Target URL: " + targetUrl.toString());
        }

        ContentInviteToAppBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_invite_to_app, null, false);
        View   view    = binding.getRoot();
        setContentView(view);
        vm = new InviteToAppViewModel(this, binding);
        mBinding.setData(vm);
        binding.setData((InviteToAppViewModel)vm);
        vm.setTitle(getString(R.string.txt_invite_to_wolfPack_title));
        vm.sendToAnalytics("__InviteToWolfPackScreen");

    }
}
