/*
 * Describes one seat, its number, booking status, type and fare values, all held as strings. The
 * two public constructors set some fields and leave the rest at the defaults below. Seats pass
 * between components as Parcelables made of eight strings, written and read in the same order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.midavel.otappbus.service.helper.AppConstants;

public class Seat implements Parcelable {

    private String sSeatNo;
    /**
     * These defaults apply only through the public constructors: a new seat starts as available,
     * and each fare is the text "0" rather than null until its setter runs.
     */
    private String sStatus = AppConstants.Status.AVAILABLE;
    private String sFare = "0";
    private String sType = "";
    private String sTypeId = "0";
    private String sEditedFare = "0";
    private String sMinFare = "0";
    private String sMaxFare = "0";

    /**
     * Overwrites every default with what was parcelled, so a field written as null comes back as
     * null here, not as its default.
     */
    protected Seat(Parcel in) {
        sSeatNo = in.readString();
        sStatus = in.readString();
        sFare = in.readString();
        sType = in.readString();
        sTypeId = in.readString();
        sEditedFare = in.readString();
        sMinFare = in.readString();
        sMaxFare = in.readString();
    }

    public static final Creator<Seat> CREATOR = new Creator<Seat>() {
        @Override
        public Seat createFromParcel(Parcel in) {
            return new Seat(in);
        }

        @Override
        public Seat[] newArray(int size) {
            return new Seat[size];
        }
    };

    /**
     * Leaves type as "" and type id as "0", along with the "0" fares.
     */
    public Seat(String sSeatNo, String sStatus){
        this.sSeatNo = sSeatNo;
        this.sStatus = sStatus;
    }

    public Seat(String sSeatNo, String sStatus, String sType, String sTypeId){
        this.sSeatNo = sSeatNo;
        this.sStatus = sStatus;
        this.sType = sType;
        this.sTypeId = sTypeId;
    }

    public String getsSeatNo() {
        return sSeatNo;
    }

    public void setsSeatNo(String sSeatNo) {
        this.sSeatNo = sSeatNo;
    }

    public String getsStatus() {
        return sStatus;
    }

    public void setsStatus(String sStatus) {
        this.sStatus = sStatus;
    }

    public String getsFare() {
        return sFare;
    }

    public void setsFare(String sFare) {
        this.sFare = sFare;
    }

    public String getsType() {
        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public String getsTypeId() {
        return sTypeId;
    }

    public void setsTypeId(String sTypeId) {
        this.sTypeId = sTypeId;
    }

    public String getsMinFare() {
        return sMinFare;
    }

    public void setsMinFare(String sMinFare) {
        this.sMinFare = sMinFare;
    }

    public String getsMaxFare() {
        return sMaxFare;
    }

    public void setsMaxFare(String sMaxFare) {
        this.sMaxFare = sMaxFare;
    }

    public String getsEditedFare() {
        return sEditedFare;
    }

    public void setsEditedFare(String sEditedFare) {
        this.sEditedFare = sEditedFare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the edited fare between the type id and the minimum fare; the Parcel constructor must
     * read in exactly this order or the fare values swap places.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sSeatNo);
        parcel.writeString(this.sStatus);
        parcel.writeString(this.sFare);
        parcel.writeString(this.sType);
        parcel.writeString(this.sTypeId);
        parcel.writeString(this.sEditedFare);
        parcel.writeString(this.sMinFare);
        parcel.writeString(this.sMaxFare);
    }
}
