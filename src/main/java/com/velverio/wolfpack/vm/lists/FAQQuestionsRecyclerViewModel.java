/*
 * Shows a titled list of FAQ questions that the caller supplies, with no loading of its own. The
 * constructor fills the adapter and sets the title on the binding straight away.
 */
package com.velverio.wolfpack.vm.lists;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.wolfpack.adapters.FAQQuestionsAdapter;
import com.velverio.wolfpack.databinding.FragmentFaqQuestionsBinding;
import com.velverio.wolfpack.faq.FAQCategory;

import java.util.List;

public class FAQQuestionsRecyclerViewModel extends RecyclerViewViewModel {


    private FAQQuestionsAdapter adapter;
    private FragmentFaqQuestionsBinding binding;
    private Fragment fragment;
    private Context context;

    public FAQQuestionsRecyclerViewModel(Fragment fragment, FragmentFaqQuestionsBinding binding, List<FAQCategory.Question> questions, String title) {

        // The activity context is kept for building the layout manager below.
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.adapter = new FAQQuestionsAdapter();
        // Items are set at construction, so the list is complete as soon as the base class
        // attaches this adapter.
        this.adapter.setItems(questions);
        this.binding = binding;
        this.binding.questionTitle.setText(title);

    }

    @Override
    protected RecyclerViewAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }


}
