/*
 * Shows a user's contact information. The user is rebuilt from a JSON intent extra and is null
 * when that extra is absent. After the logged-in check, the ContactInformationViewModel is bound
 * to both bindings and given that user, and then the title is set.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityContactInformationBinding;
import com.velverio.wolfpack.user.User;
import com.velverio.wolfpack.vm.ContactInformationViewModel;

public class ContactInformationActivity extends  StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityContactInformationBinding b = DataBindingUtil.inflate(getLayoutInflater(),R.layout.activity_contact_information, null, false);
        setContentView(b.getRoot());

        String wolferStr = getIntent().getStringExtra("userObject");
        User wolfer = wolferStr != null ? User.fromJson(wolferStr) : null;

        vm = new ContactInformationViewModel(this, b);
        // Returning here skips binding and setUser, so a logged-out visitor never reaches the
        // passed user's data.
        if (vm.redirectIfNotLogged()) {
            return;
        }
        mBinding.setData(vm);
        b.setData((ContactInformationViewModel) vm);
        ((ContactInformationViewModel) vm).setUser(wolfer);

        vm.setTitle(getString(R.string.contact_information_text));

    }

}
