/*
 * Holds the result of a bus search, a status, a message and the list of available buses, filled by
 * Gson from JSON keys and passable through a Parcel. The fields are private, and Gson still sets
 * them by reflection. The bus list is parcelled with PassengerBus.CREATOR, so PassengerBus must
 * stay Parcelable, and its own layout decides the bytes that sit between this class's message and
 * the end of the parcel.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchBusResponse implements Parcelable {
    @SerializedName("status")
    private int Status;
    @SerializedName("message")
    private String sMessage;
    /**
     * Null when the "available_buses" key is absent; an empty JSON array gives an empty list
     * instead.
     */
    @SerializedName("available_buses")
    private ArrayList<PassengerBus> passengerBusArrayList;

    public SearchBusResponse(int status, String sMessage, ArrayList<PassengerBus> passengerBusArrayList) {
        Status = status;
        this.sMessage = sMessage;
        this.passengerBusArrayList = passengerBusArrayList;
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

    public ArrayList<PassengerBus> getPassengerBusArrayList() {
        return passengerBusArrayList;
    }

    public void setPassengerBusArrayList(ArrayList<PassengerBus> passengerBusArrayList) {
        this.passengerBusArrayList = passengerBusArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.Status);
        parcel.writeString(this.sMessage);
        // A null list is written as a marker and read back as null, so the difference between null
        // and empty survives the trip.
        parcel.writeTypedList(passengerBusArrayList);
    }

    protected SearchBusResponse(Parcel parcel) {
        this.Status = parcel.readInt();
        this.sMessage = parcel.readString();
        this.passengerBusArrayList = parcel.createTypedArrayList(PassengerBus.CREATOR);
    }

    public static final Creator<SearchBusResponse> CREATOR = new Creator<SearchBusResponse>() {
        public SearchBusResponse createFromParcel(Parcel in) {
            return new SearchBusResponse(in);
        }

        public SearchBusResponse[] newArray(int size) {
            return new SearchBusResponse[size];
        }
    };
}
