/*
 * Wraps the reply that lists buses on a route. It holds a status, a message, error text and
 * EnRouteBus objects from Gson, plus a travel date that has no JSON key annotation. It is
 * parcelled in a fixed order that both the Parcel constructor and readFromParcel follow.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetEnRouteBusResponse implements Parcelable {
    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("buses")
    public ArrayList<EnRouteBus> enRouteBuses;
    @SerializedName("error")
    public String sError;
    /**
     * Unlike the fields above, it carries no key annotation; the constructor, the setter or a
     * Parcel set it.
     */
    String sTravelDate;


    public GetEnRouteBusResponse(int status, String sMessage, ArrayList<EnRouteBus> enRouteBuses,
                                 String sError, String sTravelDate) {
        this.Status = status;
        this.sMessage = sMessage;
        this.enRouteBuses = enRouteBuses;
        this.sError = sError;
        this.sTravelDate = sTravelDate;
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

    public ArrayList<EnRouteBus> getEnRouteBuses() {
        return enRouteBuses;
    }

    public void setEnRouteBuses(ArrayList<EnRouteBus> enRouteBuses) {
        this.enRouteBuses = enRouteBuses;
    }

    public String getsError() {
        return sError;
    }

    public void setsError(String sError) {
        this.sError = sError;
    }

    public String getsTravelDate() {
        return sTravelDate;
    }

    public void setsTravelDate(String sTravelDate) {
        this.sTravelDate = sTravelDate;
    }

    public static final Parcelable.Creator<GetEnRouteBusResponse> CREATOR = new Parcelable.Creator<GetEnRouteBusResponse>() {
        @Override
        public GetEnRouteBusResponse createFromParcel(Parcel source) {
            return new GetEnRouteBusResponse(source);
        }

        @Override
        public GetEnRouteBusResponse[] newArray(int size) {
            return new GetEnRouteBusResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * enRouteBuses goes through writeList, which writes each EnRouteBus with its class name ahead
     * of its own writeToParcel data. The read side therefore needs EnRouteBus's class loader to
     * find that class.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        dest.writeList(enRouteBuses);
        dest.writeString(this.sError);
        dest.writeString(this.sTravelDate);
    }

    /**
     * Overwrites this instance from a Parcel in the same order the Parcel constructor uses; both
     * must keep in step with writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        // readList fills and appends to a given list, so a new one is made first; a list that was
        // written as null is read back as this empty list.
        this.enRouteBuses = new ArrayList<EnRouteBus>();
        in.readList(this.enRouteBuses, EnRouteBus.class.getClassLoader());
        this.sError = in.readString();
        this.sTravelDate = in.readString();
    }

    protected GetEnRouteBusResponse(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        this.enRouteBuses = new ArrayList<EnRouteBus>();
        in.readList(this.enRouteBuses, EnRouteBus.class.getClassLoader());
        this.sError = in.readString();
        this.sTravelDate = in.readString();
    }
}
