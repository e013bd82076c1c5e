/*
 * Wraps a single total amount taken from the JSON key tot_sum, kept as a String, and passes it
 * between Android components as a Parcelable.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TotalSum implements Parcelable {
    public static final Creator<TotalSum> CREATOR = new Creator<TotalSum>() {
        @Override
        public TotalSum createFromParcel(Parcel source) {
            return new TotalSum(source);
        }

        @Override
        public TotalSum[] newArray(int size) {
            return new TotalSum[size];
        }
    };
    @SerializedName("tot_sum")
    String totalSum;

    public TotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    public String getTotalSum() {
        return totalSum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only this one string is written, and the Parcel constructor reads it back, so a null
        // total comes back as null.
        dest.writeString(this.totalSum);
    }

    protected TotalSum(Parcel in) {
        this.totalSum = in.readString();
    }
}
