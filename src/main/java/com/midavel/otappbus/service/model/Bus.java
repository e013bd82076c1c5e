/*
 * Describes one bus by id, name and number, which Gson fills from the "bus_id", "bus_name" and
 * "bus_no" keys. It passes between Android components as a Parcelable whose write and read order
 * is id, name, number.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Bus implements Parcelable {
    @SerializedName("bus_id")
    String sBusId;
    @SerializedName("bus_name")
    String sBusName;
    @SerializedName("bus_no")
    String sBusNo;

    public Bus(String sBusId, String sBusName, String sBusNo) {
        this.sBusId = sBusId;
        this.sBusName = sBusName;
        this.sBusNo = sBusNo;
    }



    public String getsBusId() {
        return sBusId;
    }

    public void setsBusId(String sBusId) {
        this.sBusId = sBusId;
    }

    public String getsBusName() {
        return sBusName;
    }

    public void setsBusName(String sBusName) {
        this.sBusName = sBusName;
    }

    public String getsBusNo() {
        return sBusNo;
    }

    public void setsBusNo(String sBusNo) {
        this.sBusNo = sBusNo;
    }

    /**
     * Returns only the bus number, so any widget or string concatenation that renders a Bus as
     * text shows its number. A null sBusNo makes this return null.
     */
    @Override
    public String toString() {
        return sBusNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor below, because fields are read by position.
        dest.writeString(this.sBusId);
        dest.writeString(this.sBusName);
        dest.writeString(this.sBusNo);
    }

    protected Bus(Parcel in) {
        this.sBusId = in.readString();
        this.sBusName = in.readString();
        this.sBusNo = in.readString();
    }

    public static final Parcelable.Creator<Bus> CREATOR = new Parcelable.Creator<Bus>() {
        @Override
        public Bus createFromParcel(Parcel source) {
            return new Bus(source);
        }

        @Override
        public Bus[] newArray(int size) {
            return new Bus[size];
        }
    };
}
