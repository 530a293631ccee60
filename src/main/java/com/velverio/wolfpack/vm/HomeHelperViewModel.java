/*
 * Backs a helper screen whose only action is "next". onNextClick returns a listener that opens
 * PackManagementActivity with the "onboarding" extra set to true, using the context inherited from
 * TemplateViewModel.
 */
package com.velverio.wolfpack.vm;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velverio.wolfpack.activities.PackManagementActivity;
import com.velverio.wolfpack.databinding.ContentHomeHelperBinding;

public class HomeHelperViewModel extends TemplateViewModel {


    private ContentHomeHelperBinding binding;

    public HomeHelperViewModel(Context context, ContentHomeHelperBinding binding) {
        super(context);
        this.binding = binding;
    }


    /**
     * Each call builds a new listener object.
     */
    public View.OnClickListener onNextClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PackManagementActivity.class);
                intent.putExtra("onboarding", true);
                context.startActivity(intent);
            }
        };
    }

}
