/*
 * Shows the questions of one FAQ category, passed as a JSON string in the category argument,
 * through a FAQQuestionsRecyclerViewModel.
 */
package com.velverio.wolfpack.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.FragmentFaqQuestionsBinding;
import com.velverio.wolfpack.faq.FAQCategory;
import com.velverio.wolfpack.vm.lists.FAQQuestionsRecyclerViewModel;

public class FAQQuestionsFragment extends Fragment {

    private FAQQuestionsRecyclerViewModel vm;
    private FAQCategory category;

    public FAQQuestionsFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq_questions, container, false);
        FragmentFaqQuestionsBinding binding = DataBindingUtil.bind(view);
        // Without the argument, no view model is created and the binding gets no data.
        if(getArguments() != null && getArguments().getString("category") != null){
            category = FAQCategory.fromJson(getArguments().getString("category"));
            // Clearing the arguments uses up the category, so a later onCreateView on this
            // instance finds none and builds no view model.
            getArguments().clear();
            vm = new FAQQuestionsRecyclerViewModel(this, binding, category.getFaqs(), category.getName());
            binding.setData(vm);
        }

        return view;
    }
}
