/*
 * Describes a bus on a cargo route: route, id, name and an is-single-day value held as a string.
 * Gson or one of three constructors fills these fields. It travels as a Parcelable in the order
 * route, id, name, single-day, and shows its name when rendered as text.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CargoBus implements Parcelable {
    @SerializedName("bus_route")
    String sBusRoute;
    @SerializedName("bus_id")
    String sBusId;
    @SerializedName("bus_name")
    String sBusName;
    @SerializedName("is_single_day")
    String sSingleDay;

    /**
     * Leaves sSingleDay null; use the four-argument form when that value is known.
     */
    public CargoBus(String sBusRoute, String sBusId, String sBusName) {
        this.sBusRoute = sBusRoute;
        this.sBusId = sBusId;
        this.sBusName = sBusName;
    }

    public CargoBus(String sBusRoute, String sBusId, String sBusName, String sSingleDay) {
        this.sBusRoute = sBusRoute;
        this.sBusId = sBusId;
        this.sBusName = sBusName;
        this.sSingleDay = sSingleDay;
    }

    /**
     * Leaves every field null until setters or Gson fill them; Gson can use this no-argument
     * constructor before setting fields from JSON.
     */
    public CargoBus() {

    }


    public String getsBusRoute() {
        return sBusRoute;
    }

    public void setsBusRoute(String sBusRoute) {
        this.sBusRoute = sBusRoute;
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

    /**
     * Returns the bus name, so a list or spinner that shows CargoBus objects as text displays
     * names. It returns null when sBusName is unset.
     */
    @Override
    public String toString() {
        return sBusName;
    }

    public String getsSingleDay() {
        return sSingleDay;
    }

    public void setsSingleDay(String sSingleDay) {
        this.sSingleDay = sSingleDay;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sBusRoute);
        dest.writeString(this.sBusId);
        dest.writeString(this.sBusName);
        // sSingleDay is written last even when null, and the Parcel constructor reads it last,
        // which keeps both sides aligned.
        dest.writeString(this.sSingleDay);
    }

    protected CargoBus(Parcel in) {
        this.sBusRoute = in.readString();
        this.sBusId = in.readString();
        this.sBusName = in.readString();
        this.sSingleDay = in.readString();
    }

    public static final Parcelable.Creator<CargoBus> CREATOR = new Parcelable.Creator<CargoBus>() {
        @Override
        public CargoBus createFromParcel(Parcel source) {
            return new CargoBus(source);
        }

        @Override
        public CargoBus[] newArray(int size) {
            return new CargoBus[size];
        }
    };
}
