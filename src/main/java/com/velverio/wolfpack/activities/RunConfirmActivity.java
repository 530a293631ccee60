/*
 * Hosts the run confirmation screen: it binds a RunConfirmViewModel, loads it from the runObject
 * extra and lets the view model decide whether leaving is allowed.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentRunConfirmBinding;
import com.velverio.wolfpack.vm.RunConfirmViewModel;

public class RunConfirmActivity extends StandardActivity  {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ContentRunConfirmBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_run_confirm, null, false);
        setContentView(binding.getRoot());

        vm = new RunConfirmViewModel(this, binding);
        if (vm.redirectIfNotLogged()) return;

        // The raw JSON string is passed on unparsed; parsing is left to the view model.
        String runObject = getIntent().getStringExtra("runObject");
        ((RunConfirmViewModel) vm).loadDetails(runObject);

        mBinding.setData(vm);
        binding.setData((RunConfirmViewModel) vm);
        ((RunConfirmViewModel) vm).setTitle();
    }

    @Override
    public void onBackPressed() {
        // Back navigation happens only when no view model exists or checkIfCouldGoBack allows it;
        // otherwise the key press is ignored here.
        if (vm == null || ((RunConfirmViewModel) vm).checkIfCouldGoBack()) {
            super.onBackPressed();
        }
    }
}
