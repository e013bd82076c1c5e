/*
 * Represents one row of a room with an id, a name and its columns, mapped by Gson from "row_id",
 * "row_name" and "columns". As a Parcelable it writes both strings and then the typed column list,
 * and the Parcel constructor reads them back in that order, using RoomColumn.CREATOR for each
 * element. Room relies on this class's CREATOR to restore its own row list.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoomRow implements Parcelable {
    @SerializedName("row_id")
    String sRowId;
    @SerializedName("row_name")
    String sRowName;
    @SerializedName("columns")
    ArrayList<RoomColumn> columnArrayList;

    public RoomRow(String sRowId, String sRowName, ArrayList<RoomColumn> columnArrayList) {
        this.sRowId = sRowId;
        this.sRowName = sRowName;
        this.columnArrayList = columnArrayList;
    }

    public String getsRowId() {
        return sRowId;
    }

    public void setsRowId(String sRowId) {
        this.sRowId = sRowId;
    }

    public String getsRowName() {
        return sRowName;
    }

    public void setsRowName(String sRowName) {
        this.sRowName = sRowName;
    }

    public ArrayList<RoomColumn> getColumnArrayList() {
        return columnArrayList;
    }

    public void setColumnArrayList(ArrayList<RoomColumn> columnArrayList) {
        this.columnArrayList = columnArrayList;
    }

    /**
     * Only the row name appears in the string form.
     */
    @Override
    public String toString() {
        return sRowName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.sRowId);
        dest.writeString(this.sRowName);
        // Each RoomColumn writes its own two strings here; a null list is written as a marker
        // rather than skipped.
        dest.writeTypedList(this.columnArrayList);
    }

    protected RoomRow(android.os.Parcel in) {
        this.sRowId = in.readString();
        this.sRowName = in.readString();
        // Must come after both strings, as in writeToParcel; a null column list written above
        // comes back null rather than empty.
        this.columnArrayList = in.createTypedArrayList(RoomColumn.CREATOR);
    }

    public static final Creator<RoomRow> CREATOR = new Creator<RoomRow>() {
        @Override
        public RoomRow createFromParcel(android.os.Parcel source) {
            return new RoomRow(source);
        }

        @Override
        public RoomRow[] newArray(int size) {
            return new RoomRow[size];
        }
    };
}
