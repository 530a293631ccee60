/*
 * Hosts the FAQ screen as one container whose fragment the model swaps. It starts on the category
 * list, and showFAQQuestionsFragment opens the questions for a chosen category by passing that
 * category to the new fragment as JSON.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityFaqContainerBinding;
import com.velverio.wolfpack.faq.FAQCategory;
import com.velverio.wolfpack.fragments.FAQFragment;
import com.velverio.wolfpack.fragments.FAQQuestionsFragment;
import com.velverio.wolfpack.vm.FAQContainerViewModel;

public class HowItWorksActivity extends StandardActivity {

    FAQContainerViewModel vm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityFaqContainerBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_faq_container, null, false);
        setContentView(binding.getRoot());
        // Built with only the activity and bound afterwards; the model does the fragment swaps.
        vm = new FAQContainerViewModel(this);
        binding.setData(vm);
        vm.setTitle(getString(R.string.faq_screen_title));

        // The first fragment is placed with false as the second argument; category screens use
        // true.
        vm.replaceFragment(new FAQFragment(), false);
    }

    public void showFAQQuestionsFragment(FAQCategory category) {
        Fragment fragment = new FAQQuestionsFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the category as JSON under "category", not as an object.
        bundle.putString("category", category.toJson());
        fragment.setArguments(bundle);
        vm.replaceFragment(fragment, true);
    }
}
