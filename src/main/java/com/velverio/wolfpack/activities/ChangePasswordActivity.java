/*
 * Change-password screen: onCreate hands off to setUpBinding, which inflates the form, creates a
 * ChangePasswordViewModel, binds it to both the template and the form, and sets the title.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentChangePasswordBinding;
import com.velverio.wolfpack.vm.ChangePasswordViewModel;

public class ChangePasswordActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBinding();
    }

    /**
     * Runs after super.onCreate because it writes to mBinding, a field inherited from the
     * superclass.
     */
    private void setUpBinding(){
        ContentChangePasswordBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_change_password, null, false);
        setContentView(b.getRoot());
        vm = new ChangePasswordViewModel(this, b);
        mBinding.setData(vm);
        b.setData((ChangePasswordViewModel)vm);
        vm.setTitle(getString(R.string.change_password_title));

    }
}
