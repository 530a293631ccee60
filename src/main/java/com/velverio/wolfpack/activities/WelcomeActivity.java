/*
 * Shows the welcome screen by inflating its layout, creating a WelcomeViewModel with that binding
 * and binding it back. It extends AppCompatActivity directly and makes no login check or analytics
 * call here.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentWelcomeBinding;
import com.velverio.wolfpack.vm.WelcomeViewModel;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Holds the view model for the activity's lifetime.
     */
    private WelcomeViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentWelcomeBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_welcome, null, false);
        setContentView(binding.getRoot());

        vm = new WelcomeViewModel(this, binding);
        binding.setData(vm);

    }
}
