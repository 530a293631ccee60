/*
 * Backs the friend-requests screen, whose only control is a back arrow that finishes the hosting
 * activity.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentFriendRequestsBinding;

public class FriendsRequestsViewModel extends TemplateViewModel {
    private ContentFriendRequestsBinding binding;

    public FriendsRequestsViewModel(Context context, ContentFriendRequestsBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;
        addActionButtons();
    }

    public void addActionButtons() {
        this.addLeftActionButton(R.drawable.ic_back_blue, this.onBackButtonClick());
    }

    /**
     * Result code 90 is set before finish so the calling activity receives it. With a non-Activity
     * context, the screen stays open.
     */
    private View.OnClickListener onBackButtonClick() {
        return v -> {
            if(context instanceof Activity) {
                ((Activity) context).setResult(90);
                ((Activity) context).finish();
            }
        };

    }

}
