/*
 * Pairs a currency id with its label, filled by Gson from cur_id and cur and moved between Android
 * components as two parcelled strings.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Currency implements Parcelable {
    @SerializedName("cur_id")
    String sCurrencyId;
    @SerializedName("cur")
    String sCurrency;

    public Currency(String sCurrencyId, String sCurrency) {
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

    /**
     * Returns just the currency label, so any view that renders the object with toString shows
     * that label; a null label gives null.
     */
    @Override
    public String toString() {
        return sCurrency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sCurrencyId);
        dest.writeString(sCurrency);
    }

    /**
     * Reads id then label, the order writeToParcel writes them; swapping either side would
     * exchange the two values.
     */
    protected Currency(Parcel in) {
        sCurrencyId = in.readString();
        sCurrency = in.readString();
    }

    /**
     * Rebuilds a Currency from a Parcel for Android.
     */
    public static final Creator<Currency> CREATOR = new Creator<Currency>() {
        @Override
        public Currency createFromParcel(Parcel in) {
            return new Currency(in);
        }

        @Override
        public Currency[] newArray(int size) {
            return new Currency[size];
        }
    };
}
