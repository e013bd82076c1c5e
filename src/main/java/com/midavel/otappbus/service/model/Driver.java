/*
 * Pairs a driver id with a driver name, filled by Gson from driver_id and driver_name and
 * parcelled as two strings, id first.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Driver implements Parcelable {

    @SerializedName("driver_id")
    String sDriverId;
    @SerializedName("driver_name")
    String sDriverName;

    public Driver(String sDriverId, String sDriverName) {
        this.sDriverId = sDriverId;
        this.sDriverName = sDriverName;
    }

    /**
     * Returns only the name, so lists or spinners that render the object through toString show the
     * driver name; a null name gives null.
     */
    @Override
    public String toString() {
        return sDriverName;
    }

    public String getsDriverId() {
        return sDriverId;
    }

    public void setsDriverId(String sDriverId) {
        this.sDriverId = sDriverId;
    }

    public String getsDriverName() {
        return sDriverName;
    }

    public void setsDriverName(String sDriverName) {
        this.sDriverName = sDriverName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sDriverId);
        dest.writeString(sDriverName);
    }

    /**
     * Reads id then name in the order writeToParcel wrote them.
     */
    protected Driver(Parcel in) {
        sDriverId = in.readString();
        sDriverName = in.readString();
    }

    /**
     * Android calls this to rebuild a Driver from a Parcel; newArray only allocates an empty
     * array.
     */
    public static final Creator<Driver> CREATOR = new Creator<Driver>() {
        @Override
        public Driver createFromParcel(Parcel in) {
            return new Driver(in);
        }

        @Override
        public Driver[] newArray(int size) {
            return new Driver[size];
        }
    };
}
