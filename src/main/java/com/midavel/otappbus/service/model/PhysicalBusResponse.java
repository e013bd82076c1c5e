/*
 * Top-level response for a bus list: an int status, a message, and the buses array, which Gson
 * maps to a list of PhysicalBus. Parcelable support writes status, message and list in that order
 * and reads them back the same way. Each bus is rebuilt with PhysicalBus.CREATOR, so the whole
 * response can pass between Android components.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PhysicalBusResponse implements Parcelable {

    @SerializedName("status")
    int Status;

    @SerializedName("message")
    String message;

    @SerializedName("buses")
    ArrayList<PhysicalBus> physicalBusArrayList;

    public PhysicalBusResponse(int status, String message, ArrayList<PhysicalBus> physicalBusArrayList) {
        Status = status;
        this.message = message;
        this.physicalBusArrayList = physicalBusArrayList;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ArrayList<PhysicalBus> getPhysicalBusArrayList() {
        return physicalBusArrayList;
    }

    public void setPhysicalBusArrayList(ArrayList<PhysicalBus> physicalBusArrayList) {
        this.physicalBusArrayList = physicalBusArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Status);
        dest.writeString(message);
        // The list is written count-first, and each PhysicalBus then writes its own fields and
        // plate list. A null list is written as -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(physicalBusArrayList);
    }

    protected PhysicalBusResponse(Parcel in) {
        Status = in.readInt();
        message = in.readString();
        physicalBusArrayList = in.createTypedArrayList(PhysicalBus.CREATOR);
    }

    public static final Creator<PhysicalBusResponse> CREATOR = new Creator<PhysicalBusResponse>() {
        @Override
        public PhysicalBusResponse createFromParcel(Parcel in) {
            return new PhysicalBusResponse(in);
        }

        @Override
        public PhysicalBusResponse[] newArray(int size) {
            return new PhysicalBusResponse[size];
        }
    };
}
