/*
 * Describes one column as an id and a name, the lowest level under Room and RoomRow, mapped by
 * Gson from "col_id" and "col_name". It is written to and read from a Parcel as two strings in one
 * fixed order, and RoomRow rebuilds its column list through CREATOR.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class RoomColumn implements Parcelable {
    @SerializedName("col_id")
    String sColId;
    @SerializedName("col_name")
    String sColName;

    public RoomColumn(String sColId, String sColName) {
        this.sColId = sColId;
        this.sColName = sColName;
    }

    public String getsColId() {
        return sColId;
    }

    public void setsColId(String sColId) {
        this.sColId = sColId;
    }

    public String getsColName() {
        return sColName;
    }

    public void setsColName(String sColName) {
        this.sColName = sColName;
    }

    /**
     * Only the column name makes up the string form.
     */
    @Override
    public String toString() {
        return sColName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.sColId);
        dest.writeString(this.sColName);
    }

    protected RoomColumn(android.os.Parcel in) {
        this.sColId = in.readString();
        this.sColName = in.readString();
    }

    public static final Creator<RoomColumn> CREATOR = new Creator<RoomColumn>() {
        @Override
        public RoomColumn createFromParcel(android.os.Parcel source) {
            return new RoomColumn(source);
        }

        @Override
        public RoomColumn[] newArray(int size) {
            return new RoomColumn[size];
        }
    };
}
