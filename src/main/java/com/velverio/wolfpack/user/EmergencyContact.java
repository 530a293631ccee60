/*
 * Holds one emergency contact: name, email, phone, phone country code, free-form info and a
 * privacy flag. Jackson maps it from JSON and ignores unknown keys, and Android components pass it
 * around as a Parcelable. The Parcel constructor and writeToParcel must read and write the same
 * fields in the same order, and CREATOR uses that constructor to rebuild instances.
 */
package com.velverio.wolfpack.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmergencyContact implements Parcelable {
    private String ecName = null;
    private String ecEmail = null;
    private String ecPhone = null;
    private String ecPhoneCountryCode = null;
    private String ecInfo = null;
    /**
     * Starts as false. A null set through setEcPrivate or JSON is written to a Parcel as false, so
     * it comes back as false, not null.
     */
    private Boolean ecPrivate = false;


    /**
     * No-argument constructor that Jackson uses before calling the setters.
     */
    public EmergencyContact() {
    }
    public EmergencyContact(Parcel source) {
        ecName = source.readString();
        ecEmail = source.readString();
        ecPhone = source.readString();
        ecPhoneCountryCode = source.readString();
        ecInfo = source.readString();
        // Reads in exactly the order writeToParcel writes: name, email, phone, country code, info,
        // then the flag.
        ecPrivate = source.readBoolean();
    }

    public String getEcName() {
        return ecName;
    }

    public void setEcName(String ecName) {
        this.ecName = ecName;
    }

    public String getEcEmail() {
        return ecEmail;
    }

    public void setEcEmail(String ecEmail) {
        this.ecEmail = ecEmail;
    }

    public String getEcPhone() {
        return ecPhone;
    }

    public void setEcPhone(String ecPhone) {
        this.ecPhone = ecPhone;
    }

    public String getEcPhoneCountryCode() {
        return ecPhoneCountryCode;
    }

    public void setEcPhoneCountryCode(String ecPhoneCountryCode) {
        this.ecPhoneCountryCode = ecPhoneCountryCode;
    }

    public void setEcPrivate(Boolean ecPrivate) {
        this.ecPrivate = ecPrivate;
    }

    public Boolean getEcPrivate() {
        return ecPrivate;
    }

    public String getEcInfo() {
        return ecInfo;
    }

    public void setEcInfo(String ecInfo) {
        this.ecInfo = ecInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ecName);
        dest.writeString(ecEmail);
        dest.writeString(ecPhone);
        dest.writeString(ecPhoneCountryCode);
        dest.writeString(ecInfo);
        dest.writeBoolean(ecPrivate != null && ecPrivate);
    }

    public static final Creator<EmergencyContact> CREATOR = new Parcelable.Creator<EmergencyContact>() {

        @Override
        public EmergencyContact createFromParcel(Parcel in) {
            return new EmergencyContact(in);
        }

        @Override
        public EmergencyContact[] newArray(int size) {
            return new EmergencyContact[size];
        }
    };
}
