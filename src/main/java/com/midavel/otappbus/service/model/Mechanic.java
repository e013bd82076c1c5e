/*
 * Pairs a mechanic id with a name, filled by Gson from the annotated keys and passed between
 * components in a Parcel.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Mechanic implements Parcelable {
    @SerializedName("mech_id")
    String sMechanicId;
    @SerializedName("mech_name")
    String sMechanicName;

    public Mechanic(String sMechanicId, String sMechanicName) {
        this.sMechanicId = sMechanicId;
        this.sMechanicName = sMechanicName;
    }

    public String getsMechanicId() {
        return sMechanicId;
    }

    public void setsMechanicId(String sMechanicId) {
        this.sMechanicId = sMechanicId;
    }

    /**
     * Returns just the name, so a list bound through toString shows sMechanicName, or null if the
     * name is unset.
     */
    @Override
    public String toString() {
        return sMechanicName;
    }

    public String getsMechanicName() {
        return sMechanicName;
    }

    public void setsMechanicName(String sMechanicName) {
        this.sMechanicName = sMechanicName;
    }

    /**
     * Rebuilds through the protected Parcel constructor; newArray returns an array of nulls.
     */
    public static final Parcelable.Creator<Mechanic> CREATOR = new Parcelable.Creator<Mechanic>() {
        @Override
        public Mechanic createFromParcel(Parcel source) {
            return new Mechanic(source);
        }

        @Override
        public Mechanic[] newArray(int size) {
            return new Mechanic[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the id, then the name; the Parcel constructor reads them in the same order, so the
     * two must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sMechanicId);
        dest.writeString(this.sMechanicName);
    }

    protected Mechanic(Parcel in) {
        this.sMechanicId = in.readString();
        this.sMechanicName = in.readString();
    }
}
