/*
 * Maps one station of a stations reply, its id and name, and can be passed in a Parcel, which
 * writes and reads id then name.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Station implements Parcelable {

    @SerializedName("stn_id")
    String sStationId;

    @SerializedName("stn_name")
    String sName;

    public String getsStationId() {
        return sStationId;
    }

    public String getsName() {
        return sName;
    }

    /**
     * The station pickers show this text.
     */
    @Override
    public String toString() {
        // Filtering in the autocomplete fields also matches on this name, and picking a station
        // writes its name, never its id, into the field.
        return sName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sStationId);
        dest.writeString(this.sName);
    }

    protected Station(Parcel in) {
        this.sStationId = in.readString();
        this.sName = in.readString();
    }

    public static final Creator<Station> CREATOR = new Creator<Station>() {
        @Override
        public Station createFromParcel(Parcel source) {
            return new Station(source);
        }

        @Override
        public Station[] newArray(int size) {
            return new Station[size];
        }
    };
}
