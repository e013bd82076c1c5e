/*
 * Pairs a currency id with its display label as Gson reads them and makes the pair Parcelable;
 * toString gives the label, so the object renders as the currency text.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableCurrency implements Parcelable {

    @SerializedName("cur_id")
    String sCurrencyId;
    @SerializedName("currency")
    String sCurrency;

    /**
     * Stores both values as given; nothing checks that the id matches the label.
     */
    public AvailableCurrency(String sCurrencyId, String sCurrency) {
        this.sCurrencyId = sCurrencyId;
        this.sCurrency = sCurrency;
    }

    public String getsCurrencyId() {
        return sCurrencyId;
    }

    public void setsCurrencyId(String sCurrencyId) {
        this.sCurrencyId = sCurrencyId;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    @Override
    public String toString() {
        return sCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes id then label; the Parcel constructor reads in that same order, so swapping
        // either line swaps the two values on unparceling.
        parcel.writeString(sCurrencyId);
        parcel.writeString(sCurrency);
    }

    protected AvailableCurrency(Parcel in) {
        sCurrencyId = in.readString();
        sCurrency = in.readString();
    }

    /**
     * Android uses this to recreate instances from a Parcel; newArray only allocates.
     */
    public static final Creator<AvailableCurrency> CREATOR = new Creator<AvailableCurrency>() {
        @Override
        public AvailableCurrency createFromParcel(Parcel in) {
            return new AvailableCurrency(in);
        }

        @Override
        public AvailableCurrency[] newArray(int size) {
            return new AvailableCurrency[size];
        }
    };
}
