/*
 * Holds one seat category, its name and id plus fare, minimum fare and maximum fare strings, and
 * passes through a Parcel as five strings in a fixed order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class SeatType implements Parcelable {
    private String sType;
    private String sTypeId;
    /**
     * Unlike Seat, these fare fields have no defaults, so they stay null until their setters run.
     */
    private String sFARE;
    private String sMinFare;
    private String sMaxFare;

    /**
     * Sets only the type and id; the three fare values stay null and are parcelled as null if they
     * are never set.
     */
    public SeatType(String sType, String sTypeId) {
        this.sType = sType;
        this.sTypeId = sTypeId;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getsTypeId() {
        return sTypeId;
    }

    public void setsTypeId(String sTypeId) {
        this.sTypeId = sTypeId;
    }

    public String getsFARE() {
        return sFARE;
    }

    public void setsFARE(String sFARE) {
        this.sFARE = sFARE;
    }

    public String getsMinFare() {
        return sMinFare;
    }

    public void setsMinFare(String sMinFare) {
        this.sMinFare = sMinFare;
    }

    public String getsMaxFare() {
        return sMaxFare;
    }

    public void setsMaxFare(String sMaxFare) {
        this.sMaxFare = sMaxFare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sType);
        parcel.writeString(this.sTypeId);
        parcel.writeString(this.sFARE);
        parcel.writeString(this.sMinFare);
        parcel.writeString(this.sMaxFare);
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them: type, id, fare, minimum,
     * maximum.
     */
    protected SeatType(Parcel parcel) {
        this.sType = parcel.readString();
        this.sTypeId = parcel.readString();
        this.sFARE = parcel.readString();
        this.sMinFare = parcel.readString();
        this.sMaxFare = parcel.readString();
    }

    /**
     * The framework looks up this field under the exact name CREATOR when it rebuilds SeatType
     * objects or arrays of them.
     */
    public static final Creator<SeatType> CREATOR = new Creator<SeatType>() {
        public SeatType createFromParcel(Parcel in) {
            return new SeatType(in);
        }

        public SeatType[] newArray(int size) {
            return new SeatType[size];
        }
    };
}
