/*
 * Shows the get-started screen and binds a new GetStartedViewModel to it.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityGetStartedBinding;
import com.velverio.wolfpack.vm.GetStartedViewModel;

public class GetStartedActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpBinding();
    }

    private void setUpBinding() {
        // DataBindingUtil.setContentView inflates the layout and sets it as the content in one
        // call, unlike the inflate-then-setContentView pattern of the other screens.
        ActivityGetStartedBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_get_started);
        // The model is not kept in a field; the binding is its only holder.
        binding.setData( new GetStartedViewModel(this));
    }
}
