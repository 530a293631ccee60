/*
 * Shows FAQ questions as rows that open and close to reveal an HTML answer in a WebView. Rows are
 * inflated and bound to a fresh FAQQuestionInListViewModel, and the inherited base adapter binds
 * the item before this adapter loads the answer, sets up the WebView and wires the tap handler.
 * Whether a row is open is kept only in the row's view visibility and not in the items. setItems
 * replaces the list and redraws all rows.
 */
package com.velverio.wolfpack.adapters;

import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.velverio.pscinfra.lib.recycler.RecyclerViewAdapter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.RowFaqQuestionItemBinding;
import com.velverio.wolfpack.faq.FAQCategory;
import com.velverio.wolfpack.vm.rows.FAQQuestionInListViewModel;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class FAQQuestionsAdapter extends RecyclerViewAdapter<FAQCategory.Question, FAQQuestionInListViewModel> {

    @Override
    public ItemViewHolder<FAQCategory.Question, FAQQuestionInListViewModel> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_faq_question_item, parent, false);
        FAQQuestionInListViewModel vm = new FAQQuestionInListViewModel();
        RowFaqQuestionItemBinding binding = RowFaqQuestionItemBinding.bind(itemView);
        binding.setData(vm);
        return new FAQQuestionViewHolder(itemView, binding, vm);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder<FAQCategory.Question, FAQQuestionInListViewModel> holder, int position) {
        super.onBindViewHolder(holder, position);
        // The cast holds because onCreateViewHolder only ever returns FAQQuestionViewHolder.
        final FAQQuestionViewHolder questionHolder = (FAQQuestionViewHolder)holder;
        // A null or empty answer skips loading, so the WebView is left as it is.
        if (!TextUtils.isEmpty(items.get(position).answer)) {
            byte[] data = items.get(position).answer.getBytes(StandardCharsets.UTF_8);
            // The HTML is passed as Base64 with the "base64" encoding flag, so characters such as
            // '#' or '%' reach the WebView unchanged instead of being read as URL syntax.
            String encoded = Base64.encodeToString(data, Base64.DEFAULT);
            questionHolder.getBinding().answerWebView.loadData(encoded, "text/html; charset=utf-8", "base64");
        }

        // Overview mode together with a wide viewport zooms the page out so the answer fits the
        // row's width.
        questionHolder.getBinding().answerWebView.getSettings().setLoadWithOverviewMode(true);
        questionHolder.getBinding().answerWebView.getSettings().setUseWideViewPort(true);
        // Colour 0 is fully transparent, so the row background shows through the answer.
        questionHolder.getBinding().answerWebView.setBackgroundColor(0);

        /* --- Expand the answer row ---*/
        questionHolder.getBinding().questionView.setOnClickListener(view -> {

            // The current visibility decides the action, so each tap flips the row: open rows
            // close and show the down arrow, closed rows open and show the up arrow.
            if(questionHolder.getBinding().answerContainerView.getVisibility() == View.VISIBLE) {
                /* --- immediately hide  ---*/;
                questionHolder.getBinding().answerContainerView.setVisibility(View.GONE);
                questionHolder.getBinding().arrowImg.setImageResource(R.mipmap.ic_keyboard_arrow_down_black_36dp);
            } else {
                /* --- show the answer ---*/
                questionHolder.getBinding().answerContainerView.setVisibility(View.VISIBLE);
                questionHolder.getBinding().arrowImg.setImageResource(R.mipmap.ic_keyboard_arrow_up_black_36dp);
            }

        });
        // Position-suffixed labels such as "question0" and "answer0" keep each row's views
        // distinct.
        questionHolder.getBinding().questionView.setContentDescription("question"+position);
        questionHolder.getBinding().answerWebView.setContentDescription("answer"+position);
    }

    static class FAQQuestionViewHolder extends ItemViewHolder<FAQCategory.Question, FAQQuestionInListViewModel> {
        private RowFaqQuestionItemBinding binding;

        public FAQQuestionViewHolder(View itemView, ViewDataBinding binding, FAQQuestionInListViewModel vm) {
            super(itemView, binding, vm);
            this.binding = (RowFaqQuestionItemBinding) binding;
        }
        public RowFaqQuestionItemBinding getBinding() {
            return binding;
        }

    }

    public void setItems(List<FAQCategory.Question> questions) {
        items.clear();
        items.addAll(questions);
        notifyDataSetChanged();
    }
}
