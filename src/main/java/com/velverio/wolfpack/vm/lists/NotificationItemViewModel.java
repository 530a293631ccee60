/*
 * Binds one notification row: setItem stores the NotificationItem and calls notifyChange so the
 * bound title and timestamp getters are read again. getTitle puts the sender's name in bold before
 * a message chosen from the notification type and, for invitations, the invitation type and
 * status; getTimestamp turns the notification's age into a short relative label. A click on the
 * row opens the sender's profile for invitations and otherwise loads the related post by id and
 * then opens its comments screen.
 */
package com.velverio.wolfpack.vm.lists;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PostCommentsActivity;
import com.velverio.wolfpack.activities.UserDetailsActivity;
import com.velverio.wolfpack.databinding.RowNotificationBinding;
import com.velverio.wolfpack.feed.FeedManager;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.user.NotificationItem;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class NotificationItemViewModel extends ItemViewModel<NotificationItem> {
    private Context context;
    private final RowNotificationBinding binding;
    private NotificationItem item;

    public String txtIgnoreButton;
    public String txtAcceptButton;

    public NotificationItemViewModel(Context context, RowNotificationBinding binding) {
        this.binding = binding;
        this.context = context;
        // Button labels are read once here, so they need the context before any binding uses them.
        setStrings();
    }

    private void setStrings() {
        txtIgnoreButton = context.getString(R.string.user_details_invitational_ignore_text);
        txtAcceptButton = context.getString(R.string.user_details_invitational_accept_text);
    }

    @Override
    public void setItem(NotificationItem item) {
        this.item = item;
        notifyChange();
    }

    public View.OnClickListener getViewProfileClick() {
        return view -> {
            // Only "INVITATION" goes to the profile; every other type is handled as post-related
            // and needs a post id in the metadata.
            if (item.getNotificationType().equals("INVITATION")){
                Intent intent = new Intent(context, UserDetailsActivity.class);
                intent.putExtra("userId", item.getMetadata().SENDER_USER.getId());
                context.startActivity(intent);
            }else {
                // The comments screen opens only once the post has loaded, inside this callback.
                FeedManager.PostLoadCompleted listener = post -> {
                    Intent intent = new Intent(context, PostCommentsActivity.class);
                    intent.putExtra("item", Post.toJson(post));
                    context.startActivity(intent);
                };
                FeedManager.getPostById(context, listener, item.getMetadata().POST_ID, true);
            }
        };
    }

    @Bindable
    public SpannableStringBuilder getTitle() {
        // Before setItem has run, the title is an empty builder.
        if (this.item != null) {
            String name = item.getMetadata().SENDER_USER.getFirstName() + " " + item.getMetadata().SENDER_USER.getLastName();
            String message = "";
            SpannableStringBuilder formattedStr;
            if (item.getNotificationType().equals("INVITATION")) {
                if (item.getMetadata().INVITATION_TYPE.equals("PACK")) {
                    message = context.getString(R.string.notifications_pack_invite_text);
                    formattedStr = new SpannableStringBuilder(name + " " + message);
                } else {
                    // For non-pack invitations a "PENDING" status shows the friend-request text;
                    // any other status shows the is-friend text.
                    if (item.getMetadata().INVITATION_STATUS.equals("PENDING")) {
                        message = context.getString(R.string.notifications_friend_request_text);
                        formattedStr = new SpannableStringBuilder(name + " " + message);
                    } else {
                        message = context.getString(R.string.notifications_is_friend_text);
                        formattedStr = new SpannableStringBuilder(name + " " + message);
                    }
                }
            } else {
                if (item.getNotificationType().equals("POST")) {
                    message = context.getString(R.string.notifications_new_post_text);
                } else if (item.getNotificationType().equals("REACTION")) {
                    message = context.getString(R.string.notifications_like_text);
                } else {
                    message = context.getString(R.string.notifications_comment_text);
                }

                formattedStr = new SpannableStringBuilder(name + " " + message);
            }
            // Bolds exactly the name: for sender "Ana Lee" the span covers characters 0 to 7, and
            // the space and message stay normal.
            formattedStr.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return formattedStr;
        }
        return new SpannableStringBuilder();
    }

    @Bindable
    public String getTimestamp() {
        String timeTxt = "";

        // Age in milliseconds; each TimeUnit conversion truncates, so 25 hours gives days 1, hours
        // 25, minutes 1500.
        long timeStamp = Calendar.getInstance().getTimeInMillis() - item.getNotificationDate();
        long days = TimeUnit.DAYS.convert(timeStamp, TimeUnit.MILLISECONDS);
        long hours = TimeUnit.HOURS.convert(timeStamp, TimeUnit.MILLISECONDS);
        long minutes = TimeUnit.MINUTES.convert(timeStamp, TimeUnit.MILLISECONDS);

        // Units are tested from largest to smallest, so the first that reaches 1 wins.
        if (days >= 365) {
            StringBuilder sb = new StringBuilder();

            // A year is taken as 365 days: 400 days gives 1, 730 days gives 2.
            long years = (days / 365);

            if (years > 1) {
                // An English locale is forced so the number is formatted with Latin digits
                // whatever the device locale.
                sb.append(String.format(new Locale("en"), "%d", years));
            } else {
                sb.append("1");
            }
            sb.append(context.getString(R.string.year_text_android));
            timeTxt = sb.toString();
        } else if (days >= 30) {
            StringBuilder sb = new StringBuilder();

            // A month is taken as 30 days: 65 days gives 2.
            long months = (days / 30);

            if (months > 1) {
                sb.append(String.format(new Locale("en"), "%d", months));
            } else {
                sb.append("1");
            }
            // Only the month suffix is uppercased.
            sb.append(context.getString(R.string.month_text_android).toUpperCase());
            timeTxt = sb.toString();
        } else if (days >= 1) {
            StringBuilder sb = new StringBuilder();

            if (days > 1) {
                sb.append(String.format(new Locale("en"), "%d", days));
            } else {
                sb.append("1");
            }
            sb.append(context.getString(R.string.d_text));
            timeTxt = sb.toString();
        } else if (hours >= 1) {
            StringBuilder sb = new StringBuilder();

            if (hours > 1) {
                sb.append(String.format(new Locale("en"), "%d", hours));
            } else {
                sb.append("1");
            }
            sb.append(context.getString(R.string.h_text));
            timeTxt = sb.toString();
        } else  if (minutes >= 1) {
            if (minutes > 1) {
                timeTxt = String.format(new Locale("en"), "%d", minutes) + context.getString(R.string.minute_text_android);
            } else {
                timeTxt = "1" + context.getString(R.string.minute_text_android);
            }
        } else {
            // Ages under one minute, and negative ages from a date after the device clock, all
            // show the just-now text.
            timeTxt = context.getString(R.string.just_now_text);
        }

        return timeTxt;
    }
}
