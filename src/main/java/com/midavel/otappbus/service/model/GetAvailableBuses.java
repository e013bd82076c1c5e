/*
 * Wraps a reply listing available buses: a status code, a message and the Bus list, filled by Gson
 * and passed in a Parcel. The list is parcelled as a typed list, so rebuilding it depends on
 * Bus.CREATOR.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetAvailableBuses implements Parcelable {
    /**
     * Read as an int; the codes it may hold are not defined or checked in this class.
     */
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("available_bus_list")
    ArrayList<Bus> availableBuses;

    public GetAvailableBuses(int status, String message, ArrayList<Bus> availableBuses) {
        this.status = status;
        this.message = message;
        this.availableBuses = availableBuses;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<Bus> getAvailableBuses() {
        return availableBuses;
    }

    public void setAvailableBuses(ArrayList<Bus> availableBuses) {
        this.availableBuses = availableBuses;
    }

    public static final Parcelable.Creator<GetAvailableBuses> CREATOR = new Parcelable.Creator<GetAvailableBuses>() {
        @Override
        public GetAvailableBuses createFromParcel(Parcel in) {
            return new GetAvailableBuses(in);
        }

        @Override
        public GetAvailableBuses[] newArray(int size) {
            return new GetAvailableBuses[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes status, message, then buses, and the Parcel constructor reads them in that same
     * order. A null list is written as such and restored as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.status);
        parcel.writeString(this.message);
        parcel.writeTypedList(availableBuses);
    }

    protected GetAvailableBuses(Parcel in) {
        this.status = in.readInt();
        this.message = in.readString();
        // createTypedArrayList builds a new list using Bus.CREATOR, so Bus must stay Parcelable
        // and keep that field.
        this.availableBuses = in.createTypedArrayList(Bus.CREATOR);
    }
}
