/*
 * Shows the what's-new screen. It binds a WhatsNewViewModel to both the base binding and the
 * layout binding, sets the screen title, and reports the screen to analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentWhatsNewBinding;
import com.velverio.wolfpack.vm.WhatsNewViewModel;

public class WhatsNewActivity extends StandardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentWhatsNewBinding subBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_whats_new, null, false);
        setContentView(subBinding.getRoot());
        vm = new WhatsNewViewModel(this, subBinding);
        mBinding.setData(vm);
        // The same view model backs both bindings, so the title set below reaches both.
        subBinding.setData((WhatsNewViewModel) vm);
        vm.setTitle(getString(R.string.whats_new_title));
        vm.sendToAnalytics("__WhatsNewScreen");
    }
}
