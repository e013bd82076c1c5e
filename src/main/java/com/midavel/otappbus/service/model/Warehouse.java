/*
 * Models a warehouse that holds rows of type RoomRow, read from JSON under the rows key and passed
 * as a Parcelable, either alone or inside a Ward. The rows are written with writeTypedList and
 * read with createTypedArrayList through RoomRow.CREATOR, which stores no class names, so the
 * reader must already know the element type.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Warehouse implements Parcelable {
    public static final Creator<Warehouse> CREATOR = new Creator<Warehouse>() {
        @Override
        public Warehouse createFromParcel(Parcel in) {
            return new Warehouse(in);
        }

        @Override
        public Warehouse[] newArray(int size) {
            return new Warehouse[size];
        }
    };
    @SerializedName("ware_id")
    String sWareId;
    @SerializedName("ware_name")
    String sWareName;
    @SerializedName("rows")
    ArrayList<RoomRow> roomRowsArrayList;

    public Warehouse(String sWareId, String sWareName, ArrayList<RoomRow> roomRowsArrayList) {
        this.sWareId = sWareId;
        this.sWareName = sWareName;
        this.roomRowsArrayList = roomRowsArrayList;
    }

    public String getsWareId() {
        return sWareId;
    }

    public void setsWareId(String sWareId) {
        this.sWareId = sWareId;
    }

    public String getsWareName() {
        return sWareName;
    }

    public void setsWareName(String sWareName) {
        this.sWareName = sWareName;
    }

    public ArrayList<RoomRow> getRoomRowsArrayList() {
        return roomRowsArrayList;
    }

    public void setRoomRowsArrayList(ArrayList<RoomRow> roomRowsArrayList) {
        this.roomRowsArrayList = roomRowsArrayList;
    }

    @Override
    public String toString() {
        return sWareName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sWareId);
        dest.writeString(this.sWareName);
        // writeTypedList writes a null list as a -1 marker, and createTypedArrayList then returns
        // null, so here a null list stays null, unlike the list in Ward.
        dest.writeTypedList(this.roomRowsArrayList);
    }

    protected Warehouse(Parcel in) {
        this.sWareId = in.readString();
        this.sWareName = in.readString();
        this.roomRowsArrayList = in.createTypedArrayList(RoomRow.CREATOR);
    }
}
