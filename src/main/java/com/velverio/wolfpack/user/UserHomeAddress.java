package com.velverio.wolfpack.user;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The user's home address. Built from the server's address entries (id, latitude, longitude,
 * addressName) and cached as Jackson JSON in shared preferences under "homeAddress". id stays null
 * for an address picked locally that the server has not stored yet.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserHomeAddress {

    private Integer id;
    private double lat;
    private double lon;
    private String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
