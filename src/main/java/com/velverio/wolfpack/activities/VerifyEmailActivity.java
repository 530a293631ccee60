/*
 * Shows the screen displayed after registration. It inflates the verify-email layout, wires one
 * VerifyEmailViewModel into both the base binding and the layout's own binding, passes it the
 * "username" extra, and reports the screen to analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentVerifyEmailBinding;
import com.velverio.wolfpack.vm.VerifyEmailViewModel;

public class VerifyEmailActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The layout is inflated with no parent, so its root becomes the whole content view.
        ContentVerifyEmailBinding subBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_verify_email, null, false);
        setContentView(subBinding.getRoot());
        vm = new VerifyEmailViewModel(this, subBinding);
        ((VerifyEmailViewModel)vm).setUsername(getIntent().getStringExtra("username"));
        mBinding.setData(vm);
        subBinding.setData((VerifyEmailViewModel) vm);

        vm.sendToAnalytics("__RegistrationSuccessScreen");
    }
}
