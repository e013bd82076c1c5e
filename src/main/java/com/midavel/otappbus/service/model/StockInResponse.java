/*
 * Holds the reply to a stock-in request: a status, a message, pricing values and a time, all as
 * strings that Gson fills from the annotated keys. The public constructor sets only status,
 * message and printed time, so the other five fields stay null until set. The Parcel path carries
 * all eight fields, and writeToParcel and the Parcel constructor share one fixed order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class StockInResponse implements Parcelable {

    /**
     * Unlike SpareResponse, the key here is lowercase status and the value is kept as a string, so
     * callers compare text rather than an int.
     */
    @SerializedName("status")
    String Status;

    @SerializedName("uno")
    String sUAN;

    @SerializedName("unit_price")
    String sUnitPrice;

    @SerializedName("sales_margin")
    String sSalesMargin;

    @SerializedName("final_price")
    String sFinalPrice;

    /**
     * Filled from the key in_time. The public constructor also sets it, so replies built locally
     * can carry a time too.
     */
    @SerializedName("in_time")
    String sPrintedTime;

    @SerializedName("message")
    String sMessage;

    @SerializedName("total_price")
    String sTotalPrice;

    /**
     * Sets three of the eight fields. On an object built this way, the getters for the other five
     * return null.
     */
    public StockInResponse(String status, String sMessage, String sPrintedTime) {
        Status = status;
        this.sMessage = sMessage;
        this.sPrintedTime= sPrintedTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getsUAN() {
        return sUAN;
    }

    public void setsUAN(String sUAN) {
        this.sUAN = sUAN;
    }

    public String getsUnitPrice() {
        return sUnitPrice;
    }

    public void setsUnitPrice(String sUnitPrice) {
        this.sUnitPrice = sUnitPrice;
    }

    public String getsSalesMargin() {
        return sSalesMargin;
    }

    public void setsSalesMargin(String sSalesMargin) {
        this.sSalesMargin = sSalesMargin;
    }

    public String getsFinalPrice() {
        return sFinalPrice;
    }

    public void setsFinalPrice(String sFinalPrice) {
        this.sFinalPrice = sFinalPrice;
    }

    public String getsPrintedTime() {
        return sPrintedTime;
    }

    public void setsPrintedTime(String sPrintedTime) {
        this.sPrintedTime = sPrintedTime;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public String getsTotalPrice() {
        return sTotalPrice;
    }

    public void setsTotalPrice(String sTotalPrice) {
        this.sTotalPrice = sTotalPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status goes first and total price last. The Parcel constructor reads the same eight
        // strings in the same order, so a new field must go at matching positions in both.
        dest.writeString(Status);
        dest.writeString(this.sUAN);
        dest.writeString(this.sUnitPrice);
        dest.writeString(this.sSalesMargin);
        dest.writeString(this.sFinalPrice);
        dest.writeString(this.sPrintedTime);
        dest.writeString(this.sMessage);
        dest.writeString(this.sTotalPrice);

    }

    /**
     * Mirrors writeToParcel exactly. Null strings written there come back as null here.
     */
    protected StockInResponse(Parcel in) {
        this.Status =  in.readString();
        this.sUAN = in.readString();
        this.sUnitPrice= in.readString();
        this.sSalesMargin= in.readString();
        this.sFinalPrice= in.readString();
        this.sPrintedTime= in.readString();
        this.sMessage=in.readString();
        this.sTotalPrice=in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild the reply when it is read back from a Parcel or Bundle.
     */
    public static final Creator<StockInResponse> CREATOR = new Creator<StockInResponse>() {
        @Override
        public StockInResponse createFromParcel(Parcel source) {
            return new StockInResponse(source);
        }

        @Override
        public StockInResponse[] newArray(int size) {
            return new StockInResponse[size];
        }
    };
}
