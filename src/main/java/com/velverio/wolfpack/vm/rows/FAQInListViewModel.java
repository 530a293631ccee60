/*
 * Row model for an FAQ category: setItem stores the category and the bindable getter exposes its
 * name.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.activities.HowItWorksActivity;
import com.velverio.wolfpack.faq.FAQCategory;

public class FAQInListViewModel extends ItemViewModel<FAQCategory> {
    private FAQCategory category;
    private Context context;

    public FAQInListViewModel(Context context){
        this.context = context;
    }

    @Override
    public void setItem(FAQCategory item) {
        this.category = item;
    }

    @Bindable
    public CharSequence getCategoryName() {
        return category.getName();
    }

    public View.OnClickListener onRowClick() {
        // The cast requires the context to be a HowItWorksActivity; the click hands this row's
        // category to it so that category's questions are shown.
        return v -> ((HowItWorksActivity) context).showFAQQuestionsFragment(category);
    }
}
