/*
 * Backs a data-bound screen that shows an incoming friend request and lets the user accept or
 * ignore it. The sender's profile comes either from the hosting UserDetailsActivity at
 * construction or later through setUser, which loads the picture and calls notifyChange so every
 * @Bindable getter is read again. Both click handlers send the chosen status through
 * FriendRequestManager. On a successful response they set RESULT_OK and finish the activity; a
 * failed response shows the server error in an alert instead.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.FragmentInvitationInfoBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.user.FriendRequestManager;
import com.velverio.wolfpack.user.User;

public class InvitationInfoViewModel extends TemplateViewModel {


    private final FriendRequest friendRequest;
    private FragmentInvitationInfoBinding binding;
    private Context context;
    private User user = null;

    public InvitationInfoViewModel(Context context, FragmentInvitationInfoBinding binding, FriendRequest friendRequest) {
        super(context);
        this.context = context;
        this.binding = binding;
        this.friendRequest = friendRequest;
        // The user is taken from the host at construction only when the host is
        // UserDetailsActivity; any other context leaves user null until setUser is called.
        if(context instanceof UserDetailsActivity) {
            User user = ((UserDetailsActivity)context).getUser_2();
            if(user != null) setUser(user);
        }
    }


    /**
     * notifyChange refreshes all bindings, so getFullName switches from the empty string to the
     * name; the picture is loaded only when the URL is non-empty.
     */
    public void setUser(User user) {
        this.user = user;
        if (this.user != null && !TextUtils.isEmpty(user.getPictureUrl())) {
            MyImageLoader.loadIntoImageView(binding.profileImage, user.getPictureUrl());
        }
        notifyChange();
    }

    public View.OnClickListener onAcceptClicked() {
        return view -> {
            // With a null request the tap does nothing and no network call is made.
            if (friendRequest != null) {
                // true marks acceptance; the callback receives the raw response text s, which
                // MyResponse parses.
                FriendRequestManager.changeInvitationStatus(context, friendRequest, true, s -> {
                    MyResponse response = new MyResponse(s);
                    if (response.succeed()) {
                        // RESULT_OK goes back to whichever screen started this activity for a
                        // result.
                        getActivity(context).setResult(Activity.RESULT_OK);
                        getActivity(context).finish();
                    } else {
                        MyAlert.alertSuccessWin(context, "", response.getError(context));
                    }
                });
            }
        };
    }

    public View.OnClickListener onIgnoreClicked() {
        return view -> {
            if (friendRequest != null) {
                // Same flow as accept, with false as the status.
                FriendRequestManager.changeInvitationStatus(context, friendRequest, false, s -> {
                    MyResponse response = new MyResponse(s);
                    if (response.succeed()) {
                        getActivity(context).setResult(Activity.RESULT_OK);
                        getActivity(context).finish();
                    } else {
                        MyAlert.alertSuccessWin(context, "", response.getError(context));
                    }
                });
            }
        };
    }

    @Bindable
    public String getInvitationMessage() {
        return friendRequest.getInvitationMessage();
    }

    @Bindable
    public String getInvitationTitle() {
        // Greets the signed-in user from Auth, not the request sender held in user.
        User user = Auth.getInstance().getUser();
        return "Hi " + user.getFirstName() + ",";
    }

    @Bindable
    public CharSequence getFullName() {
        // Missing name parts become empty strings, so first name "Sam" with a null last name gives
        // "Sam " with a trailing space, and no user gives "".
        return user != null ? (user.getFirstName() != null ? user.getFirstName() : "") + " " + (user.getLastName() != null ? user.getLastName() : "") : "";
    }

    @Bindable
    public CharSequence getAddress() {
        // Shows the sender's city from the request, or "" when it is null.
        return friendRequest.getSenderCity() != null ? friendRequest.getSenderCity() : "";
    }

    @Bindable
    public CharSequence getIgnoreText() {
        return context.getString(R.string.user_details_invitational_ignore_text);
    }

    @Bindable
    public CharSequence getAcceptText() {
        return context.getString(R.string.user_details_invitational_accept_text);
    }
}
