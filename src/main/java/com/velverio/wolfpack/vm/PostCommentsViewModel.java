/*
 * Backs the post comments screen. It shows the logged-in user's picture, fills a header with a
 * comment author's name, picture and relative creation time, and offers a back button. Each
 * picture loads from its URL when one is set and falls back to a default drawable otherwise. The
 * relative time compares the comment's creation timestamp with the current clock and picks the
 * largest whole unit that fits.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityPostCommentsBinding;
import com.velverio.wolfpack.feed.PostComment;
import com.velverio.wolfpack.user.Auth;

import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PostCommentsViewModel extends TemplateViewModel {

    private ActivityPostCommentsBinding binding;

    public PostCommentsViewModel(Context context, ActivityPostCommentsBinding binding) {
        super(context);

        this.binding = binding;
        this.context = context;

        // Set profile image
        if (!TextUtils.isEmpty(Auth.getInstance().getUser().getPictureUrl())) {
            MyImageLoader.loadIntoImageView(binding.profileImage, Auth.getInstance().getUser().getPictureUrl());
        } else {
            binding.profileImage.setImageResource(R.drawable.ic_photo_default);
        }
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    /**
     * The comment must carry a user. The shown name is that user's first and last name joined by a
     * space.
     */
    public void configureHeader(PostComment comment) {
        //set title
        String name = comment.getUser().getFirstName() + " " + comment.getUser().getLastName();
        binding.creatorName.setText(name);

        binding.createdDate.setText(getCreatedTimeValue(comment));

        String imageProfile = comment.getUser().getPictureUrl();
        if (!TextUtils.isEmpty(imageProfile)) {
            MyImageLoader.loadIntoImageView(binding.profileImageHeader, imageProfile);
        } else {
            binding.profileImageHeader.setImageResource(R.drawable.ic_photo_default);
        }
    }

    /**
     * Units are tried from largest to smallest, and each TimeUnit conversion truncates. For
     * example, 90 minutes gives 0 days and 1 hour, so the singular hour text; 65 days gives 2
     * months; 400 days gives 1 year, so the singular year text.
     */
    private CharSequence getCreatedTimeValue(PostComment comment) {
        //get created
        long pastTime = comment.getCreatedAt();
        long now = Calendar.getInstance().getTimeInMillis();

        long diffInMs = (now - pastTime);

        long diffInDays = TimeUnit.DAYS.convert(diffInMs, TimeUnit.MILLISECONDS);

        long diffInHours = TimeUnit.HOURS.convert(diffInMs, TimeUnit.MILLISECONDS);

        long diffInMinutes = TimeUnit.MINUTES.convert(diffInMs, TimeUnit.MILLISECONDS);

        CharSequence value = "";

        if (diffInDays >= 365) {
            // Years and months are approximated as 365 and 30 days.
            long years = diffInDays / 365;

            if (years > 1) {
                // Counts are formatted with an English locale, so the digits do not follow the
                // device language.
                value = String.format(new Locale("en"), "%d", years) + " " + this.context.getString(R.string.years_ago_text);
            } else {
                value = this.context.getString(R.string.year_ago_text);
            }
        } else if (diffInDays >= 30) {
            long months = diffInDays / 30;

            if (months > 1) {
                value = String.format(new Locale("en"), "%d", months) + " " + this.context.getString(R.string.months_ago_text);
            } else {
                value = this.context.getString(R.string.month_ago_text);
            }
        } else if (diffInDays >= 1) {
            // Exactly one unit takes the singular resource text; larger counts are prefixed to the
            // plural text, e.g. 3 days.
            if (diffInDays > 1) {
                value = String.format(new Locale("en"), "%d", diffInDays) + " " + this.context.getString(R.string.days_ago_text);
            } else {
                value = this.context.getString(R.string.day_ago_text);
            }
        } else if (diffInHours >= 1) {
            if (diffInHours > 1) {
                value = String.format(new Locale("en"), "%d", diffInHours) + " " + this.context.getString(R.string.hours_ago_text);
            } else {
                value = this.context.getString(R.string.hour_ago_text);
            }
        } else if (diffInMinutes >= 1) {
            if (diffInMinutes > 1) {
                value = String.format(new Locale("en"), "%d", diffInMinutes) + " " + this.context.getString(R.string.minutes_ago_text);
            } else {
                value = this.context.getString(R.string.minute_ago_text);
            }
        } else {
            // Used for anything under one minute, and also when the timestamp is in the future,
            // because every difference is then negative.
            value = this.context.getString(R.string.just_now_text);
        }
        return value;
    }

    public View.OnClickListener onBackButtonClick() {
        return view -> {
            if ((context instanceof Activity)) {
                // Hides the keyboard first, then finishes; both steps run only when the context is
                // an Activity.
                MyUX.hideKeyboard((Activity) this.context);
                ((Activity) context).finish();
            }
        };
    }
}
