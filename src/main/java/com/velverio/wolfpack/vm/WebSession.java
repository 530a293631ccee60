/*
 * Holds one web session's id, active flag, app name, last-use time and platform, and converts it
 * to and from JSON with Jackson. Both static helpers swallow errors and return null instead of
 * throwing.
 */
package com.velverio.wolfpack.vm;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Unknown JSON properties are ignored, so extra fields in the input do not make fromJson fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WebSession {

    public Integer id;
    /**
     * This flag has no getter, but as a public field Jackson still reads and writes it.
     */
    public boolean active;
    public String appName;
    public long lastSessionUseDate;
    public String platform;


    public void setId(Integer id) {
        this.id = id;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setLastSessionUseDate(long lastSessionUseDate) {
        this.lastSessionUseDate = lastSessionUseDate;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public Integer getId() {
        return id;
    }

    public long getLastSessionUseDate() {
        return lastSessionUseDate;
    }

    public String getAppName() {
        return appName;
    }

    public String getPlatform() {
        return platform;
    }


    /**
     * Returns null when serialization fails.
     */
    public static String toJson(WebSession webSession){
        ObjectMapper objectMapper = new ObjectMapper();
        String str = null;
        try {
            str = objectMapper.writeValueAsString(webSession);
        } catch (JsonProcessingException e) {
        }
        return str;
    }

    /**
     * Any exception, such as null or malformed input, yields null, so callers must check the
     * result.
     */
    public static WebSession fromJson(String json){
        ObjectMapper objectMapper = new ObjectMapper();
        WebSession mod = null;
        try {
            mod = objectMapper.readValue(json,WebSession.class);
        } catch (Exception  e) {
        }
        return mod;
    }
}
