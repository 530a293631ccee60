package com.velverio.wolfpack.cyclefish;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.velverio.wolfpack.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A business from "cyclefish/businesses/filter". Read by Jackson from the server and passed
 * between screens as Gson JSON, so it holds plain fields only. Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Business {

    private Integer businessId;
    private String title;
    private String fullAddress;
    private double latitude;
    private double longitude;
    private String businessURL;
    private List<BusinessType> businessTypes;

    public Integer getBusinessId() {
        return businessId;
    }

    public void setBusinessId(Integer businessId) {
        this.businessId = businessId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getBusinessURL() {
        return businessURL;
    }

    public void setBusinessURL(String businessURL) {
        this.businessURL = businessURL;
    }

    public List<BusinessType> getBusinessTypes() {
        return businessTypes;
    }

    public void setBusinessTypes(List<BusinessType> businessTypes) {
        this.businessTypes = businessTypes;
    }

    /**
     * The category names joined with ", ", e.g. "Restaurant, Hotel". "" when there are none.
     */
    @JsonIgnore
    public String getBusinessTypesValue() {
        List<String> names = new ArrayList<>();
        if (businessTypes != null) {
            for (BusinessType type : businessTypes) {
                if (type != null && !TextUtils.isEmpty(type.getCategoryName())) {
                    names.add(type.getCategoryName());
                }
            }
        }
        return TextUtils.join(", ", names);
    }

    /**
     * Icon of the first category, using the same category ids as waypoint categories (1
     * restaurant, 2 gas, 3 hotel, 5 parking, 6 recreation, 7 rest stop). Other ids, and a business
     * without categories, get local_activity.
     */
    @JsonIgnore
    public int getBusinessTypeIcon() {
        int categoryId = 0;
        if (businessTypes != null && businessTypes.size() > 0 && businessTypes.get(0) != null) {
            categoryId = businessTypes.get(0).getCategoryId();
        }
        switch (categoryId) {
            case 1: return R.drawable.restaurant;
            case 2: return R.drawable.local_gas_station;
            case 3: return R.drawable.hotel;
            case 5: return R.drawable.local_parking;
            case 6: return R.drawable.nature_people;
            case 7: return R.drawable.free_breakfast;
            default: return R.drawable.local_activity;
        }
    }
}
