/*
 * Presents either a business or an event on one details screen and launches the follow-up screens
 * from it. The display getters and the plan-run action prefer the business when both are given,
 * while the map-point and web-link actions read the event first. With neither, the text getters
 * return empty strings. Each click listener packs coordinates, address, name or URL into intent
 * extras for the run-planning, map-point or web-view activity.
 */
package com.velverio.wolfpack.vm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.activities.RunManagementActivity;
import com.velverio.wolfpack.activities.RunPointActivity;
import com.velverio.wolfpack.activities.WebViewActivity;
import com.velverio.wolfpack.cyclefish.Business;
import com.velverio.wolfpack.cyclefish.Event;
import com.velverio.wolfpack.databinding.ActivityBusinessEventDetailsBinding;

public class BusinessEventDetailsViewModel extends TemplateViewModel{

    ActivityBusinessEventDetailsBinding binding;
    Business business;
    Event event;


    public BusinessEventDetailsViewModel(Context context, ActivityBusinessEventDetailsBinding binding, Business business,Event event) {
        super(context);
        this.binding = binding;
        this.business = business;
        this.event = event;
        // Only a business has a type icon; for an event the image keeps whatever the layout
        // already shows.
        if(business!= null) {
            binding.descImage.setImageResource(this.business.getBusinessTypeIcon());
        }
    }

    @Bindable
    public String getName(){
        return business!=null? business.getTitle():event!=null? event.getTitle():"";
    }

    @Bindable
    public String getDesc(){
        // For an event, the description is its start time turned into a date string by
        // MyConverter.
        return business!=null?business.getBusinessTypesValue():event!=null?MyConverter.timestampToDate(event.getStartTime()):"";
    }

    @Bindable
    public String getAddress(){
        return business!=null?business.getFullAddress():event!=null?event.getFullAddress():"";
    }

    @Bindable
    public boolean isBusiness(){
        return business!=null;
    }

    @Bindable
    public View.OnClickListener getPlanRunHereClick() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With neither business nor event set, the click starts no activity.
                if(business!= null) {
                    Intent i = new Intent(context, RunManagementActivity.class);
                    i.putExtra("planRunHereLat", business.getLatitude());
                    i.putExtra("planRunHereLon", business.getLongitude());
                    i.putExtra("planRunHereAddress", business.getFullAddress());
                    context.startActivity(i);
                }else if(event!= null){
                    Intent i = new Intent(context, RunManagementActivity.class);
                    i.putExtra("planRunHereLat", event.getLatitude());
                    i.putExtra("planRunHereLon", event.getLongitude());
                    i.putExtra("planRunHereAddress", event.getFullAddress());
                    context.startActivity(i);
                }
            }
        };
    }

    @Bindable
    public View.OnClickListener getAddressClickEvent() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name and title come from the getters, so they follow the business-first rule
                // even though the coordinates below take the event first. With neither set, the
                // activity still opens, just without latitude or longitude extras.
                Intent gotoIntent = new Intent(context, RunPointActivity.class);
                gotoIntent.putExtra("pointName", getAddress());
                gotoIntent.putExtra("screenTitle", getName());
                if(event!=null) {
                    gotoIntent.putExtra("latitude", event.getLatitude());
                    gotoIntent.putExtra("longitude", event.getLongitude());
                }else if(business!=null) {
                    gotoIntent.putExtra("latitude", business.getLatitude());
                    gotoIntent.putExtra("longitude", business.getLongitude());
                }
                context.startActivity(gotoIntent);
            }
        };
    }

    public View.OnClickListener getGotoUrlEvent() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty catches both null and empty URLs, so in those cases the click
                // does nothing.
                String theUrl = event!=null?event.getEventURL():
                        business!=null?business.getBusinessURL():"";
                if (!TextUtils.isEmpty(theUrl)) {
                    if (!theUrl.startsWith("http://") && !theUrl.startsWith("https://")) {
                        theUrl = "http://" + theUrl;
                    }
                    Intent gotoIntent = new Intent(context, WebViewActivity.class);
                    gotoIntent.putExtra("title", getName());
                    gotoIntent.putExtra("url", theUrl);
                    context.startActivity(gotoIntent);
                }
            }
        };
    }
}
