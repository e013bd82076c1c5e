/*
 * Holds one bus as an id and a number, filled by Gson from the "plate_id" and "plate_no" JSON keys
 * and passed between Android components as a Parcelable. writeToParcel writes the two strings, and
 * the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PhysicalBuses implements Parcelable {

    @SerializedName("plate_id")
    String sBusId;
    @SerializedName("plate_no")
    String sBusNo;

    public PhysicalBuses(String sBusId, String sBusNo) {
        this.sBusId = sBusId;
        this.sBusNo = sBusNo;
    }

    public String getsBusId() {
        return sBusId;
    }

    public void setsBusId(String sBusId) {
        this.sBusId = sBusId;
    }

    public String getsBusNo() {
        return sBusNo;
    }

    public void setsBusNo(String sBusNo) {
        this.sBusNo = sBusNo;
    }

    /**
     * Returns only sBusNo, so the id never appears in the object's string form.
     */
    @Override
    public String toString() {
        return sBusNo ;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.sBusId);
        dest.writeString(this.sBusNo);
    }

    protected PhysicalBuses(android.os.Parcel in) {
        this.sBusId = in.readString();
        this.sBusNo = in.readString();
    }

    public static final Creator<PhysicalBuses> CREATOR = new Creator<PhysicalBuses>() {
        @Override
        public PhysicalBuses createFromParcel(android.os.Parcel source) {
            return new PhysicalBuses(source);
        }

        @Override
        public PhysicalBuses[] newArray(int size) {
            return new PhysicalBuses[size];
        }
    };
}
