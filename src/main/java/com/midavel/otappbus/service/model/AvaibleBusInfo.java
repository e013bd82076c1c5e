/*
 * Holds a bus id, name and number as Gson reads them from JSON, and makes the record Parcelable.
 * All three are strings; nothing here parses or validates them.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvaibleBusInfo implements Parcelable {
    @SerializedName("bus_id")
    String bus_id;
    @SerializedName("bus_name")
    String bus_name;
    @SerializedName("bus_no")
    String bus_no;

    public AvaibleBusInfo(String bus_id, String bus_name, String bus_no) {
        this.bus_id = bus_id;
        this.bus_name = bus_name;
        this.bus_no = bus_no;
    }

    public String getBus_id() {
        return bus_id;
    }

    public void setBus_id(String bus_id) {
        this.bus_id = bus_id;
    }

    public String getBus_name() {
        return bus_name;
    }

    public void setBus_name(String bus_name) {
        this.bus_name = bus_name;
    }

    public String getBus_no() {
        return bus_no;
    }

    public void setBus_no(String bus_no) {
        this.bus_no = bus_no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, name, number in the order the Parcel constructor reads them; adding a field means
     * adding it at the same position in both.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(bus_id);
        parcel.writeString(bus_name);
        parcel.writeString(bus_no);
    }
    protected AvaibleBusInfo(Parcel in) {
        bus_id = in.readString();
        bus_name = in.readString();
        bus_no = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; newArray only allocates an empty typed
     * array of the given size.
     */
    public static final Creator<AvaibleBusInfo> CREATOR = new Creator<AvaibleBusInfo>() {
        @Override
        public AvaibleBusInfo createFromParcel(Parcel in) {
            return new AvaibleBusInfo(in);
        }

        @Override
        public AvaibleBusInfo[] newArray(int size) {
            return new AvaibleBusInfo[size];
        }
    };
}
