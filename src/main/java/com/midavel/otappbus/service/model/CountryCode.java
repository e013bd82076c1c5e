/*
 * Holds a country code and its is_default marker, filled by Gson or by the two-argument
 * constructor. It is Parcelable so it can travel in an Intent or Bundle, and the Parcel
 * constructor rebuilds what writeToParcel wrote.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CountryCode implements Parcelable {

    @SerializedName("country_code")
    String sCountryCode;

    @SerializedName("is_default")
    String sIsDefault;

    public CountryCode(String sCountryCode, String sIsDefault) {
        this.sCountryCode = sCountryCode;
        this.sIsDefault = sIsDefault;
    }

    public String getCountryCode() {
        return sCountryCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The two strings are written and read in the same order, and swapping either side
        // silently exchanges the code and the marker.
        dest.writeString(this.sCountryCode);
        dest.writeString(this.sIsDefault);
    }

    protected CountryCode(Parcel in) {
        this.sCountryCode = in.readString();
        this.sIsDefault = in.readString();
    }

    public static final Creator<CountryCode> CREATOR = new Creator<CountryCode>() {
        @Override
        public CountryCode createFromParcel(Parcel source) {
            return new CountryCode(source);
        }

        @Override
        public CountryCode[] newArray(int size) {
            return new CountryCode[size];
        }
    };
}
