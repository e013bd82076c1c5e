/*
 * Holds one server reply about cargo buses: a numeric status, a message, a key and a list of
 * CargoBus entries, filled by Gson from the JSON keys in the annotations. It can also pass between
 * Android components as a Parcelable: writeToParcel flattens the fields, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CargoResponse implements Parcelable {

    @SerializedName("status")
    private int Status;
    @SerializedName("message")
    private String sMessage;

    @SerializedName("key")
    private String sKey;
    @SerializedName("cargo_buses")
    private ArrayList<CargoBus> cargoBusArrayList;

    public CargoResponse(int status, String sMessage, String sKey, ArrayList<CargoBus> cargoBusArrayList) {
        Status = status;
        this.sMessage = sMessage;
        this.sKey = sKey;
        this.cargoBusArrayList = cargoBusArrayList;
    }

    public static final Creator<CargoResponse> CREATOR = new Creator<CargoResponse>() {
        @Override
        public CargoResponse createFromParcel(Parcel in) {
            return new CargoResponse(in);
        }

        @Override
        public CargoResponse[] newArray(int size) {
            return new CargoResponse[size];
        }
    };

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

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public ArrayList<CargoBus> getCargoBusArrayList() {
        return cargoBusArrayList;
    }

    public void setCargoBusArrayList(ArrayList<CargoBus> cargoBusArrayList) {
        this.cargoBusArrayList = cargoBusArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Status);
        dest.writeString(sMessage);
        dest.writeString(sKey);
        // Each CargoBus is written through its own writeToParcel; a null list is stored as length
        // -1, so the reader gets null back rather than an empty list.
        dest.writeTypedList(cargoBusArrayList);
    }

    /**
     * Reads the int, the two strings, then the list, exactly as they were written; reordering
     * either side shifts every later value.
     */
    protected CargoResponse(Parcel in) {
        Status = in.readInt();
        sMessage = in.readString();
        sKey = in.readString();
        cargoBusArrayList = in.createTypedArrayList(CargoBus.CREATOR);
    }
}
