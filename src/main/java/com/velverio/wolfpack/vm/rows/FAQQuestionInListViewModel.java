/*
 * Row model for one FAQ question: setItem stores it and getQuestion returns its question field,
 * which needs an item to have been set.
 */
package com.velverio.wolfpack.vm.rows;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.faq.FAQCategory;

public class FAQQuestionInListViewModel extends ItemViewModel<FAQCategory.Question> {
    FAQCategory.Question question;

    @Override
    public void setItem(FAQCategory.Question question) {
        this.question = question;
    }

    @Bindable
    public String getQuestion() { return question.question; }

}
