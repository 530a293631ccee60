/*
 * Roadside-assistance screen. It inflates its layout and wires a BamViewModel into both the
 * template binding and its own binding, then sets the title and logs an analytics screen event.
 * Permission results reaching the activity are handed on to the view model, so the view model is
 * where the screen's permission requests get answered.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentBamBinding;
import com.velverio.wolfpack.vm.BamViewModel;

public class BamActivity extends StandardActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentBamBinding b = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_bam, null, false);
        setContentView(b.getRoot());
        vm = new BamViewModel(this, b);
        mBinding.setData(vm);
        b.setData(((BamViewModel)vm));

        vm.setTitle(getString(R.string.road_assist_title));
        vm.sendToAnalytics("__AlexCarterAssist");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a BamViewModel gets the forwarded result; if vm has not been set, nothing is
        // forwarded and only the superclass sees the result.
        if ((vm != null) && (vm instanceof BamViewModel))
            ((BamViewModel)vm).onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
