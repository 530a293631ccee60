/*
 * Shows FAQ categories in a RecyclerView, one row per category. Each row is inflated from the
 * category layout and bound through data binding to its own FAQInListViewModel, built with the
 * adapter's context, while the inherited base adapter binds each item. setItems swaps the whole
 * list and redraws all rows.
 */
package com.velverio.wolfpack.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowFaqItemBinding;
import com.velverio.wolfpack.faq.FAQCategory;
import com.velverio.wolfpack.vm.rows.FAQInListViewModel;

import java.util.List;

public class FAQAdapter extends RecyclerViewAdapter<FAQCategory, FAQInListViewModel> {

    public Context context;

    public FAQAdapter(Context context) {
        this.context = context;
    }

    @Override
    public FAQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_faq_item, parent, false);
        FAQInListViewModel vm = new FAQInListViewModel(context);
        RowFaqItemBinding binding = RowFaqItemBinding.bind(itemView);
        binding.setData(vm);
        return new FAQViewHolder(itemView, binding, vm);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<FAQCategory, FAQInListViewModel> holder, int position) {
        // Labels include the position, so row 2 gets "faqItem2" and its category label
        // "faqItemText2", which gives every row distinct descriptions.
        holder.itemView.setContentDescription("faqItem" + position);
        holder.itemView.findViewById(R.id.category_name).setContentDescription("faqItemText" + position);
        super.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes each row its own view type, so RecyclerView only reuses a
        // holder made for that same position.
        return position;
    }

    static class FAQViewHolder extends ItemViewHolder<FAQCategory, FAQInListViewModel> {
        private RowFaqItemBinding binding;

        public FAQViewHolder(View itemView, ViewDataBinding binding, FAQInListViewModel vm) {
            super(itemView, binding, vm);
            this.binding = (RowFaqItemBinding) binding;
        }

        public RowFaqItemBinding getBinding() {
            return binding;
        }
    }

    public void setItems(List<FAQCategory> faqs) {
        // Clears before adding, so the list is replaced rather than appended to.
        items.clear();
        items.addAll(faqs);
        notifyDataSetChanged();
    }


}
