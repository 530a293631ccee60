/*
 * Shows the emergency info screen: it inflates the layout, builds an EmergencyInfoViewModel, binds
 * it to the base binding and to the screen's "emergency" variable, and sets the title.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityEmergencyInfoBinding;
import com.velverio.wolfpack.vm.EmergencyInfoViewModel;

public class EmergencyInfoActivity extends StandardActivity {

    private EmergencyInfoViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityEmergencyInfoBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_emergency_info, null, false);
        setContentView(binding.getRoot());
        vm = new EmergencyInfoViewModel(this,binding);
        mBinding.setData(vm);
        binding.setEmergency(vm);
        // Uses the same title string as the emergency contact screen.
        this.vm.setTitle(getString(R.string.user_details_emer_contact_section_text));
    }
}
