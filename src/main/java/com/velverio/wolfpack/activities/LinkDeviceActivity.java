/*
 * Shows the linked-device screen: onCreate binds the LinkDeviceViewModel to both the inherited
 * binding and the screen's own, and onResume fetches sessions, so the list refreshes on first
 * display and each time the screen returns to the foreground.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityLinkDeviceBinding;
import com.velverio.wolfpack.vm.LinkDeviceViewModel;

public class LinkDeviceActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityLinkDeviceBinding activityBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_link_device, null, false);

        View view = activityBinding.getRoot();
        setContentView(view);

        vm = new LinkDeviceViewModel(this,activityBinding);

        mBinding.setData(vm);
        activityBinding.setData((LinkDeviceViewModel)vm);
        vm.setTitle(getString(R.string.link_device_text));
    }

    @Override
    public void onResume() {
        super.onResume();
        ((LinkDeviceViewModel)vm).getSessions();
    }
}
