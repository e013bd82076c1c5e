/*
 * Represents one room as an id, a name and its rows, each row in turn holding columns, so Gson
 * fills a three-level tree from the "Room_id", "Room_name" and "Row" keys. As a Parcelable it
 * writes its two strings and then the row list, and each RoomRow writes its own columns in turn.
 * The Parcel constructor reads the same order back, using RoomRow.CREATOR to rebuild each row.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Room implements Parcelable {
    @SerializedName("Room_id")
    String sRoomId;
    @SerializedName("Room_name")
    String sRoomName;

    @SerializedName("Row")
    ArrayList<RoomRow> roomRowsArrayList;

    public Room(String sRoomId, String sRoomName, ArrayList<RoomRow> roomRowsArrayList) {
        this.sRoomId = sRoomId;
        this.sRoomName = sRoomName;
        this.roomRowsArrayList = roomRowsArrayList;
    }

    public String getsRoomId() {
        return sRoomId;
    }

    public void setsRoomId(String sRoomId) {
        this.sRoomId = sRoomId;
    }

    public String getsRoomName() {
        return sRoomName;
    }

    public void setsRoomName(String sRoomName) {
        this.sRoomName = sRoomName;
    }

    public ArrayList<RoomRow> getRoomRowsArrayList() {
        return roomRowsArrayList;
    }

    public void setRoomRowsArrayList(ArrayList<RoomRow> roomRowsArrayList) {
        this.roomRowsArrayList = roomRowsArrayList;
    }

    /**
     * The string form is the room name alone.
     */
    @Override
    public String toString() {
        return sRoomName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.sRoomId);
        dest.writeString(this.sRoomName);
        // writeTypedList writes a null list as a marker, and createTypedArrayList below turns it
        // back into null, so a room without rows comes back with a null list, not an empty one.
        dest.writeTypedList(this.roomRowsArrayList);
    }

    protected Room(android.os.Parcel in) {
        this.sRoomId = in.readString();
        this.sRoomName = in.readString();
        // The RoomRow.CREATOR must be passed so each element is built as a RoomRow; this read has
        // to come after the two strings, as in writeToParcel.
        this.roomRowsArrayList = in.createTypedArrayList(RoomRow.CREATOR);
    }

    public static final Creator<Room> CREATOR = new Creator<Room>() {
        @Override
        public Room createFromParcel(android.os.Parcel source) {
            return new Room(source);
        }

        @Override
        public Room[] newArray(int size) {
            return new Room[size];
        }
    };
}
