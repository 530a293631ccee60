/*
 * Row model for a friend request notification: setItem stores the FriendRequest and notifies, and
 * the bindable getters build the bold-name title, relative age, formatted date and new/old flags
 * from it. Tapping the row first marks the request as read through FriendRequestManager. It then
 * starts UserDetailsActivity for a result, passing the sender id and the request itself. Button
 * labels are loaded once from resources in the constructor.
 */
package com.velverio.wolfpack.vm.rows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.databinding.RowFriendRequestBinding;
import com.velverio.wolfpack.listeners.InvitationAndswerListener;
import com.velverio.wolfpack.user.FriendRequest;
import com.velverio.wolfpack.user.FriendRequestManager;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class FriendRequestInListViewModel extends ItemViewModel<FriendRequest> implements InvitationAndswerListener {
    private final RowFriendRequestBinding binding;
    private Context context;
    private FriendRequest friendRequest;
    public String txtIgnoreButton;
    public String txtAcceptButton;

    public FriendRequestInListViewModel(Context context, RowFriendRequestBinding binding) {
        this.binding = binding;
        this.context = context;
        setStrings();
    }

    private void setStrings() {
        // Both labels are upper-cased using the device's default locale.
        txtIgnoreButton = context.getString(R.string.user_details_invitational_ignore_text).toUpperCase();
        txtAcceptButton = context.getString(R.string.user_details_invitational_accept_text).toUpperCase();
    }

    @Override
    public void setItem(FriendRequest item) {
        this.friendRequest = item;
        notifyChange();
    }

    public View.OnClickListener getViewProfileClick() {
        return v -> {
            if (this.friendRequest != null && this.friendRequest.getSenderId() != null) {
                markRequestAsRead();

                Intent intent;
                intent = new Intent(this.context, UserDetailsActivity.class);
                intent.putExtra("userId", this.friendRequest.getSenderId());
                intent.putExtra("friend_request", this.friendRequest);
                // The profile opens in limited mode unless the request's status equals
                // STATUS_ACCEPTED.
                if (!isRequestAccepted()) {
                    intent.putExtra("limited", true);
                }
                ((Activity) context).startActivityForResult(intent, UserDetailsActivity.FRIEND_REQUEST_REQUEST);
            }
        };
    }

    private void markRequestAsRead() {
        if (this.friendRequest != null) {
            FriendRequestManager.viewInvitation(context, this.friendRequest, null);
        }
    }

    @Bindable
    public SpannableStringBuilder getTitle() {
        if (this.friendRequest != null) {
            String s = this.friendRequest.getFirstname() + " " + this.friendRequest.getLastname();
            SpannableStringBuilder str = new SpannableStringBuilder();

            if (this.friendRequest.isOld()) {
                str = new SpannableStringBuilder(s + " " + context.getString(R.string.notifications_is_friend_text));
            } else {
                str = new SpannableStringBuilder(s + " " + context.getString(R.string.wants_to_connect_text_android));
            }
            // Only the name part, from 0 to s.length(), is bold; for "Ann Lee" that is the first 7
            // characters, while the trailing phrase depends on isOld.
            str.setSpan(new StyleSpan(Typeface.BOLD), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        } else {
            return new SpannableStringBuilder();
        }
    }

    @Bindable
    public boolean isOld() {
        if (this.friendRequest != null) {
            return this.friendRequest.isOld();
        } else {
            return false;
        }
    }

    @Bindable
    public String getTimestamp() {
        // Needs a non-null item with a transaction date, read as milliseconds against the current
        // time. Each unit is truncated, so 90 minutes gives hours 1 and "1" plus h_text. The first
        // band reached wins: 400 days gives 1 year, 360 days gives 12 months (days/30), and under
        // one minute returns just_now_text.
        Long dateTimeNow = Calendar.getInstance().getTimeInMillis();
        long difference = dateTimeNow - this.friendRequest.getTransactionDate();
        long days = TimeUnit.DAYS.convert(difference, TimeUnit.MILLISECONDS);
        long hours = TimeUnit.HOURS.convert(difference, TimeUnit.MILLISECONDS);
        long minutes = TimeUnit.MINUTES.convert(difference, TimeUnit.MILLISECONDS);

        if (days >= 365) {
            long years = days / 365;
            // The English locale keeps the digits Western whatever the device locale.
            return (years > 1 ? String.format(new Locale("en"), "%d", years) : "1") + context.getString(R.string.year_text_android);

        } else if (days >= 30) {
            long months = days / 30;
            return (months > 1 ? String.format(new Locale("en"), "%d", months) : "1") + context.getString(R.string.month_text_android).toUpperCase();

        } else if (days >= 1) {
            return (days > 1 ? String.format(new Locale("en"), "%d", days) : "1") + context.getString(R.string.d_text);

        } else if (hours >= 1) {
            return (hours > 1 ? String.format(new Locale("en"), "%d", hours) : "1") + context.getString(R.string.h_text);

        } else if (minutes >= 1) {
            return (minutes > 1 ? String.format(new Locale("en"), "%d", minutes) + context.getString(R.string.minute_text_android) : "1" + context.getString(R.string.minute_text_android));

        } else {
            return context.getString(R.string.just_now_text);

        }
    }

    @Bindable
    public String getRequestDate() {
        if (this.friendRequest != null && this.friendRequest.getTransactionDate() != null) {
            return MyConverter.timestampToDate(this.friendRequest.getTransactionDate());
        } else {
            return "";
        }
    }

    @Bindable
    public boolean isNewRequest() {
        // A null request or null read flag counts as new, so only an explicit true read flag makes
        // the request not new.
        return this.friendRequest == null || this.friendRequest.getRead() == null || !this.friendRequest.getRead();
    }

    @Bindable
    private boolean isRequestAccepted() {
        return this.friendRequest != null && this.friendRequest.getInvitationStatus() != null && this.friendRequest.getInvitationStatus() == FriendRequest.STATUS_ACCEPTED;
    }

    @Override
    public void onInvitationAccepted() {

    }

    @Override
    public void onInvitationIgnored() {

    }
}
