/*
 * Drives the notifications screen and adds a close action button to its bar when constructed.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentNotificationsBinding;

public class NotificationViewModel extends TemplateViewModel {

    private ContentNotificationsBinding binding;

    public NotificationViewModel(Context context, ContentNotificationsBinding binding) {
        super(context);

        this.binding = binding;
        this.context = context;

        addActionButtons();
    }

    public void addActionButtons() {
        addRightActionButton(R.drawable.close_ic, onBackButtonClick(), false);
    }

    private View.OnClickListener onBackButtonClick() {
        return v -> {
            // The screen closes only when the context is an Activity. Any other context makes the
            // click do nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }
}
