/*
 * Shows the screen that ends onboarding. It wires a WelcomeCompletedViewModel into both the base
 * binding and the layout binding, then tells it whether a pack name was entered (true when the
 * extra is absent). It acts on optional extras to offer SMS invitations or toast a joined-pack
 * message, then reports to analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentWelcomeCompletedBinding;
import com.velverio.wolfpack.vm.WelcomeCompletedViewModel;

public class WelcomeCompletedActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentWelcomeCompletedBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_welcome_completed, null, false);
        setContentView(binding.getRoot());
        vm = new WelcomeCompletedViewModel(this, binding);
        mBinding.setData(vm);
        binding.setData((WelcomeCompletedViewModel) vm);

        ((WelcomeCompletedViewModel)vm).setPackNameEntered(getIntent().getBooleanExtra("packNameEntered", true));

        String contactsToInvite = getIntent().getStringExtra("numbers");
        String publicPackId = getIntent().getStringExtra("publicPackId");
        // The SMS prompt appears only when both "numbers" and "publicPackId" are non-empty.
        // Missing either one skips it.
        if (!TextUtils.isEmpty(contactsToInvite) && !TextUtils.isEmpty(publicPackId)) {
            ((WelcomeCompletedViewModel)vm).askToSendSmsToContacts(contactsToInvite, publicPackId);
        }

        // The join toast shows only when "joinedPack" is explicitly true, because it defaults to
        // false.
        if (getIntent().getBooleanExtra("joinedPack", false)) {
            ((WelcomeCompletedViewModel)vm).toastPackJoinMessage();
        }

        vm.sendToAnalytics("__OnboardingWelcomeCompleted");
    }
}
