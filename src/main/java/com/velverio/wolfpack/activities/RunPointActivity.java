/*
 * Shows a single run point on the map. It keeps the screen on, binds a RunPointViewModel, and
 * after the login check loads the view model from the whole intent and reports the screen to
 * analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunPointBinding;
import com.velverio.wolfpack.vm.RunPointViewModel;

public class RunPointActivity extends StandardActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentRunPointBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_point, null, false);
        setContentView(binding.getRoot());

        vm = new RunPointViewModel(this, binding);

        // A redirect returns before the view model is loaded or bound.
        if (vm.redirectIfNotLogged()) return;

        ((RunPointViewModel)vm).loadDetails(getIntent());

        mBinding.setData(vm);
        binding.setData((RunPointViewModel) vm);
        vm.sendToAnalytics("__RunViewPointOnTheMap");
    }
}
