/*
 * Holds one plate as an id and a plate number, mapped by Gson from the "id" and "pltno" keys and
 * sent through Android Parcels. The two strings are written and read back in one fixed order, with
 * CREATOR rebuilding the object from a Parcel.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PlateNo implements Parcelable {

    @SerializedName("id")
    private String sPlateId;
    @SerializedName("pltno")
    private String sPlateNo;

    public PlateNo(String sPlateId, String sPlateNo) {
        this.sPlateId = sPlateId;
        this.sPlateNo = sPlateNo;
    }

    public String getsPlateId() {
        return sPlateId;
    }

    public void setsPlateId(String sPlateId) {
        this.sPlateId = sPlateId;
    }

    public String getsPlateNo() {
        return sPlateNo;
    }

    public void setsPlateNo(String sPlateNo) {
        this.sPlateNo = sPlateNo;
    }

    /**
     * The string form is the plate number alone; the id is left out.
     */
    @Override
    public String toString() {
        return sPlateNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.sPlateId);
        dest.writeString(this.sPlateNo);
    }

    protected PlateNo(android.os.Parcel in) {
        this.sPlateId = in.readString();
        this.sPlateNo = in.readString();
    }

    public static final Creator<PlateNo> CREATOR = new Creator<PlateNo>() {
        @Override
        public PlateNo createFromParcel(android.os.Parcel source) {
            return new PlateNo(source);
        }

        @Override
        public PlateNo[] newArray(int size) {
            return new PlateNo[size];
        }
    };
}
