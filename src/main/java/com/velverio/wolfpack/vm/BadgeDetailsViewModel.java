/*
 * Backs the badge details screen. The constructor puts a back button in the action bar, setData
 * decodes the badge from the launching intent's JSON extra, and the bindable getters expose its
 * title, description and award date. Each getter returns an empty string until a badge with the
 * needed fields has been parsed. Picasso loads the badge image into the binding's image view only
 * when a picture URL is present.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.databinding.Bindable;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityBadgeDetailsBinding;
import com.velverio.wolfpack.user.UserBadge;
import com.squareup.picasso.Picasso;

import java.io.IOException;

public class BadgeDetailsViewModel extends TemplateViewModel {

    private ActivityBadgeDetailsBinding binding;
    private UserBadge badge;

    public BadgeDetailsViewModel(Context context, ActivityBadgeDetailsBinding binding) {
        super(context);
        this.binding = binding;
        addActionButtons();
    }

    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    private View.OnClickListener onBackButtonClick() {
        return v -> {
            // Back only works when the view model was built with an Activity context; otherwise
            // the click does nothing.
            if(context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        };
    }

    public void setData(Intent data){
        String json = data.getStringExtra("data");
        ObjectMapper mapper = new ObjectMapper();

        try {
            // On a parse failure the exception is logged and badge keeps its earlier value (null
            // on the first call), so the getters keep returning their defaults.
            this.badge = mapper.readValue(json, UserBadge.class);
            if(badge.getTag() != null && badge.getTag().pictureUrl != null)
                Picasso.with(this.context).load(getImageUrl()).into(binding.imgBadgeDetailsPhoto);
        } catch (IOException e) {
            Log.d("badge parse", e.toString());
        }
    }

    private String getImageUrl(){
        if(badge == null || badge.getTag() == null) return "";
        return badge.getTag().pictureUrl;
    }

    @Bindable
    public String getTitle(){
        if(badge == null || badge.getTag() == null) return "";
        return badge.getTag().name;
    }

    @Bindable
    public String getDescription(){
        if(badge == null || badge.getTag() == null) return "";

        return badge.getTag().description;
    }

    @Bindable
    public String getDate(){
        if(badge == null || badge.getAchievementDate() == null) return "";

        // Yields the localized prefix followed by the month name and the year, with one space
        // between month and year.
        return context.getString(R.string.txt_stats_awarded_in) +
                MyConverter.monthStrFromStandardDate(context, badge.getAchievementDate()) +
                " " +
                MyConverter.yearFromStandardDate(badge.getAchievementDate());
    }
}
