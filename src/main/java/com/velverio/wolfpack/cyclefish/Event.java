package com.velverio.wolfpack.cyclefish;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An event from "cyclefish/events/filter". Read by Jackson from the server and passed between
 * screens as Gson JSON, so it holds plain fields only. startTime is a timestamp in milliseconds.
 * Unknown JSON fields are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event {

    private String title;
    private long startTime;
    private String fullAddress;
    private double latitude;
    private double longitude;
    private String eventURL;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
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

    public String getEventURL() {
        return eventURL;
    }

    public void setEventURL(String eventURL) {
        this.eventURL = eventURL;
    }
}
