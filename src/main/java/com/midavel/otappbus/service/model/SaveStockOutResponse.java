/*
 * Carries the reply to a stock-out save: Gson fills the status, message and stock-out time from
 * JSON, and the object can then be passed through a Parcel. writeToParcel and the Parcel
 * constructor must keep the same order of one int followed by two strings.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SaveStockOutResponse implements Parcelable {

    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    /**
     * Kept as the raw string from the response; nothing here parses it into a date or time.
     */
    @SerializedName("stock_out_time")
    String sStockOutTime;

    public SaveStockOutResponse(int status, String sMessage, String sStockOutTime) {
        Status = status;
        this.sMessage = sMessage;
        this.sStockOutTime = sStockOutTime;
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

    public String getsStockOutTime() {
        return sStockOutTime;
    }

    public void setsStockOutTime(String sStockOutTime) {
        this.sStockOutTime = sStockOutTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The int goes first, then the two strings; reading the strings back in any other order would
     * put the message into the time field.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.Status);
        parcel.writeString(this.sMessage);
        parcel.writeString(this.sStockOutTime);
    }

    protected SaveStockOutResponse(Parcel parcel) {
        this.Status = parcel.readInt();
        this.sMessage = parcel.readString();
        this.sStockOutTime = parcel.readString();
    }

    public static final Creator<SaveStockOutResponse> CREATOR = new Creator<SaveStockOutResponse>() {
        public SaveStockOutResponse createFromParcel(Parcel in) {
            return new SaveStockOutResponse(in);
        }

        public SaveStockOutResponse[] newArray(int size) {
            return new SaveStockOutResponse[size];
        }
    };
}
