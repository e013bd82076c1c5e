/*
 * Wraps the full room answer: a numeric status, a message and the list of Room objects under the
 * "Rooms" key, all mapped by Gson. When parcelled it writes the int, the string and the room list
 * in turn, and each Room nests its rows and columns, so a single call carries the whole tree.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class RoomResponse implements Parcelable {
    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("Rooms")
    ArrayList<Room> roomArrayList;

    /**
     * sMessage is not set here and stays null until setsMessage is called or Gson fills it from
     * JSON.
     */
    public RoomResponse(int status, ArrayList<Room> roomArrayList) {
        Status = status;
        this.roomArrayList = roomArrayList;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public ArrayList<Room> getRoomArrayList() {
        return roomArrayList;
    }

    public void setRoomArrayList(ArrayList<Room> roomArrayList) {
        this.roomArrayList = roomArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        dest.writeTypedList(this.roomArrayList);
    }

    protected RoomResponse(android.os.Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        // Room.CREATOR rebuilds each room, which in turn rebuilds its rows and columns; a null
        // list written above comes back null.
        this.roomArrayList = in.createTypedArrayList(Room.CREATOR);
    }

    public static final Parcelable.Creator<RoomResponse> CREATOR = new Parcelable.Creator<RoomResponse>() {
        @Override
        public RoomResponse createFromParcel(android.os.Parcel source) {
            return new RoomResponse(source);
        }

        @Override
        public RoomResponse[] newArray(int size) {
            return new RoomResponse[size];
        }
    };
}
