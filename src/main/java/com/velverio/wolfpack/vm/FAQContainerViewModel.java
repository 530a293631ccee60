/*
 * Hosts the FAQ screens inside HowItWorksActivity. The constructor adds a left back button that
 * forwards to the activity's onBackPressed. replaceFragment swaps fragments into frameContainer,
 * optionally pushing the swap onto the back stack.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.HowItWorksActivity;

public class FAQContainerViewModel extends TemplateViewModel {
    private Context context;
    public String faqItemTitle = "";

    public FAQContainerViewModel(Context context) {
        super(context);
        this.context = context;
        addActionButtons();
    }

    private void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackPressed());
    }

    public void replaceFragment(Fragment fragment, boolean addToBackStack) {
        // Casts to HowItWorksActivity, so any other host throws ClassCastException. The fragment's
        // toString names the back-stack entry, and commitAllowingStateLoss lets the commit run
        // even after the activity state is saved.
        FragmentTransaction transaction = ((HowItWorksActivity) getActivity(context)).getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frameContainer, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(fragment.toString());
        }
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.commitAllowingStateLoss();
    }


    private View.OnClickListener onBackPressed() {
        return v -> {
            // Does nothing unless the stored context is an Activity.
            if (context instanceof Activity) getActivity(context).onBackPressed();
        };
    }
}
