/*
 * Toolbar and button handling for the feed screen: the constructor always adds a back button and,
 * unless asked not to, friends and notification buttons on the right. configureActionButtons adds
 * the same pair again, choosing the plain bell when notificationClicked is true and the
 * bell-with-dot icon otherwise. The click factories open the friends list, open the post editor
 * for a result, or scroll the feed to the top. Several of them need the context to be, or resolve
 * to, a specific activity.
 */
package com.velverio.wolfpack.vm.rows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.CreatePostActivity;
import com.velverio.wolfpack.activities.FeedActivity;
import com.velverio.wolfpack.activities.MyFriendsActivity;
import com.velverio.wolfpack.databinding.ActivityFeed2Binding;
import com.velverio.wolfpack.fragments.FeedFragment;
import com.velverio.wolfpack.vm.TemplateViewModel;

public class FeedViewModel extends TemplateViewModel {

    private ActivityFeed2Binding binding;
    /**
     * Has no initializer, so it is 0 unless some code assigns it; it is the request code passed
     * when starting CreatePostActivity.
     */
    public static int CREATE_POST_CODE;
    public static int POST_CREATED_CODE = 1;
    public static int EDIT_POST_CODE = 2;
    public static int POST_UPDATED_CODE = 3;

    public FeedViewModel(Context context, ActivityFeed2Binding binding, boolean initWithoutActionButtons) {
        super(context);
        this.binding = binding;
        this.context = context;

        // Set Back Button
        addBackButton();

        // Set Action Buttons
        if (!initWithoutActionButtons) {
            addActionButtons();
        }
    }

    public void addBackButton() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    private void addActionButtons() {
        addRightActionButton(R.drawable.friends_ic, onFriendsButtonClick(), false);
        addRightActionButton(R.drawable.notification_bell_ic, onNotificationButtonClick(), false);
    }

    public void configureActionButtons(boolean notificationClicked) {
        if (notificationClicked) {
            addRightActionButton(R.drawable.friends_ic, onFriendsButtonClick(), true);
            addRightActionButton(R.drawable.notification_bell_ic, onNotificationButtonClick(), false);
        } else {
            addRightActionButton(R.drawable.friends_ic, onFriendsButtonClick(), true);
            addRightActionButton(R.drawable.notification_bell_dot_ic, onNotificationButtonClick(), false);
        }
    }

    private View.OnClickListener onBackButtonClick() {
        return v -> {
            // Only finishes when the context is an Activity; otherwise the tap does nothing.
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

    private View.OnClickListener onNotificationButtonClick() {
        return v -> {
            if (context instanceof Activity) {
                Intent intent = new Intent(context, FeedFragment.class);
                context.startActivity(intent);
            }
        };
    }

    private View.OnClickListener onFriendsButtonClick() {
        return v -> {
            Intent intent = new Intent(context, MyFriendsActivity.class);
            context.startActivity(intent);
        };
    }

    public View.OnClickListener onCreateBtnClick() {
        return v -> {
            Intent intent = new Intent(context, CreatePostActivity.class);
            // Started for a result, so the activity resolved by getActivity receives
            // CreatePostActivity's outcome under CREATE_POST_CODE.
            getActivity(context).startActivityForResult(intent, CREATE_POST_CODE);
        };
    }

    public View.OnClickListener onGoTopBtnClick() {
        return v -> {
            // The cast requires the resolved activity to be a FeedActivity.
            FeedActivity a = (FeedActivity) getActivity(context);
            a.goToFeedTop();
        };
    }
}
