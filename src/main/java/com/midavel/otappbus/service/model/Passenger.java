/*
 * Holds one passenger's seat, name, phone, agent, fare, sub-route, plate and booking id as
 * strings, read from JSON by Gson and passed around as a Parcelable. Boarding and dropping are
 * stored as Base64 text and decoded to UTF-8 only when read through their getters. The setters,
 * toString and the Parcel path all keep the encoded form.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;

public class Passenger implements Parcelable {

    @SerializedName("seat_no")
    private String sSeatNo;

    @SerializedName("pasngr_name")
    private String sPassengerName;

    @SerializedName("phone")
    private String sPhone;

    @SerializedName("agent")
    private String sAgent;

    @SerializedName("amount")
    private String sTotalFare;

    @SerializedName("sub_route")
    private String sSubRoute;

    @SerializedName("plate_no")
    private String sPlateNo;

    @SerializedName("boarding")
    private String sBoarding;

    @SerializedName("dropping")
    private String sDropping;

    @SerializedName("bk_id")
    private String bk_id;

    /**
     * Sets six fields. Phone, plate, boarding and dropping stay null until a setter, Gson or a
     * Parcel fills them.
     */
    public Passenger(String sSeatNo, String sPassengerName, String sAgent, String sTotalFare, String sSubRoute, String bk_id) {
        this.sSeatNo = sSeatNo;
        this.sPassengerName = sPassengerName;
        this.sAgent = sAgent;
        this.sTotalFare = sTotalFare;
        this.sSubRoute = sSubRoute;
        this.bk_id = bk_id;
    }

    @Override
    public String toString() {
        // Prints boarding and dropping as stored, so they appear in Base64 form, not as the
        // decoded text the getters return.
        return "Passenger{" +
                "sSeatNo='" + sSeatNo + '\'' +
                ", sPassengerName='" + sPassengerName + '\'' +
                ", sPhone='" + sPhone + '\'' +
                ", sAgent='" + sAgent + '\'' +
                ", sTotalFare='" + sTotalFare + '\'' +
                ", sSubRoute='" + sSubRoute + '\'' +
                ", sPlateNo='" + sPlateNo + '\'' +
                ", sBoarding='" + sBoarding + '\'' +
                ", sDropping='" + sDropping + '\'' +
                ", bk_id='" + bk_id + '\'' +
                '}';
    }

    public String getsSeatNo() {
        return sSeatNo;
    }

    public void setsSeatNo(String sSeatNo) {
        this.sSeatNo = sSeatNo;
    }

    public String getsPassengerName() {
        return sPassengerName;
    }

    public void setsPassengerName(String sPassengerName) {
        this.sPassengerName = sPassengerName;
    }

    public String getsAgent() {
        return sAgent;
    }

    public void setsAgent(String sAgent) {
        this.sAgent = sAgent;
    }

    public String getsTotalFare() {
        return sTotalFare;
    }

    public void setsTotalFare(String sTotalFare) {
        this.sTotalFare = sTotalFare;
    }

    public String getsSubRoute() {
        return sSubRoute;
    }

    public void setsSubRoute(String sSubRoute) {
        this.sSubRoute = sSubRoute;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getsPlateNo() {
        return sPlateNo;
    }

    public void setsPlateNo(String sPlateNo) {
        this.sPlateNo = sPlateNo;
    }

    public String getBk_id() {
        return bk_id;
    }

    public void setBk_id(String bk_id) {
        this.bk_id = bk_id;
    }

    public String getsBoarding() {
        // Decodes on every call and logs the result at debug level. For example, a stored value
        // made by Base64-encoding "ABC" returns "ABC".
        byte[] data = Base64.decode(sBoarding, Base64.DEFAULT);
        // Starts empty, so if the UTF-8 charset lookup throws, the method returns "" instead of
        // failing.
        String decodedString = "";
        try {
            decodedString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("Log", "Boarding :- " + decodedString);
        return decodedString;
    }

    /**
     * Stores the value unchanged, so it must be Base64 text. Passing getsBoarding's decoded output
     * back in would make the next read decode plain text.
     */
    public void setsBoarding(String sBoarding) {
        this.sBoarding = sBoarding;
    }

    public String getsDropping() {
        // Works the same way as getsBoarding, for the dropping value.
        byte[] data = Base64.decode(sDropping, Base64.DEFAULT);
        String decodedString = "";
        try {
            decodedString = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("Log", "Dropping :- " + decodedString);
        return decodedString;
    }

    /**
     * Expects Base64 text, because getsDropping decodes on read.
     */
    public void setsDropping(String sDropping) {
        this.sDropping = sDropping;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ten fields by position, with boarding and dropping still encoded. The Parcel
        // constructor must read them in this same order.
        dest.writeString(this.sSeatNo);
        dest.writeString(this.sPassengerName);
        dest.writeString(this.sPhone);
        dest.writeString(this.sAgent);
        dest.writeString(this.sTotalFare);
        dest.writeString(this.sSubRoute);
        dest.writeString(this.sPlateNo);
        dest.writeString(this.sBoarding);
        dest.writeString(this.sDropping);
        dest.writeString(this.bk_id);
    }

    /**
     * Restores the ten strings in writeToParcel's order, leaving boarding and dropping encoded.
     */
    protected Passenger(Parcel in) {
        this.sSeatNo = in.readString();
        this.sPassengerName = in.readString();
        this.sPhone = in.readString();
        this.sAgent = in.readString();
        this.sTotalFare = in.readString();
        this.sSubRoute = in.readString();
        this.sPlateNo = in.readString();
        this.sBoarding = in.readString();
        this.sDropping = in.readString();
        this.bk_id = in.readString();
    }

    public static final Creator<Passenger> CREATOR = new Creator<Passenger>() {
        @Override
        public Passenger createFromParcel(Parcel source) {
            return new Passenger(source);
        }

        @Override
        public Passenger[] newArray(int size) {
            return new Passenger[size];
        }
    };
}
