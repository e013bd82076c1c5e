/*
 * Carries one passenger's name, seat number, passport, gender and type as strings so the record
 * can travel between Android components as a Parcel. It has no JSON annotations, so values come
 * only through the public constructor, the setters or a Parcel.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class StandingPassenger implements Parcelable {
    private String sName;

    private String sPassport;

    private String sGender;

    private String sType;

    /**
     * Both constructors overwrite this empty-string start value, so a null argument or a null
     * parcel entry leaves the seat number null.
     */
    private String sSeatNo = "";

    /**
     * Reads the seat number second, right after the name, mirroring writeToParcel rather than the
     * field declaration order. The two methods must change together.
     */
    protected StandingPassenger(Parcel in) {
        sName = in.readString();
        sSeatNo = in.readString();
        sPassport = in.readString();
        sGender = in.readString();
        sType = in.readString();
    }

    /**
     * The seat number comes second, before passport, so callers must not pass arguments in field
     * declaration order.
     */
    public StandingPassenger(String sName, String sSeatNo,String sPassport, String sGender, String sType) {
        this.sName = sName;
        this.sSeatNo = sSeatNo;
        this.sPassport = sPassport;
        this.sGender = sGender;
        this.sType = sType;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsPassport() {
        return sPassport;
    }

    public void setsPassport(String sPassport) {
        this.sPassport = sPassport;
    }

    public String getsGender() {
        return sGender;
    }

    public void setsGender(String sGender) {
        this.sGender = sGender;
    }

    public String getsType() {

        return sType;
    }

    public void setsType(String sType) {
        this.sType = sType;
    }

    public static final Creator<StandingPassenger> CREATOR = new Creator<StandingPassenger>() {
        @Override
        public StandingPassenger createFromParcel(Parcel in) {
            return new StandingPassenger(in);
        }

        @Override
        public StandingPassenger[] newArray(int size) {
            return new StandingPassenger[size];
        }
    };

    public String getsSeatNo() {
        return sSeatNo;
    }

    public void setsSeatNo(String sSeatNo) {
        this.sSeatNo = sSeatNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(sName);
        dest.writeString(sSeatNo);
        dest.writeString(sPassport);
        dest.writeString(sGender);
        dest.writeString(sType);

    }

}
