/*
 * Shows the feedback form: it inflates the layout, binds a FeedbackViewModel to the base and
 * screen bindings, sets the title, and reports the "__FeedbackScreen" event to analytics.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentFeedbackBinding;
import com.velverio.wolfpack.vm.FeedbackViewModel;

public class FeedbackActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentFeedbackBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.content_feedback, null, false);
        setContentView(binding.getRoot());
        vm = new FeedbackViewModel(this,binding);
        mBinding.setData(vm);
        // The cast is needed because the inherited vm field is not typed as FeedbackViewModel.
        binding.setData((FeedbackViewModel)vm);
        this.vm.setTitle(getString(R.string.feedback_title));
        this.vm.sendToAnalytics("__FeedbackScreen");
    }

}
