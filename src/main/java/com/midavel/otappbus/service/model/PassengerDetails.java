/*
 * Holds one traveller's booking entry as Gson reads it from JSON: name, gender, category,
 * passport, seat and fare. All seven values are Strings. As a Parcelable it passes between Android
 * components, and writeToParcel and the Parcel constructor must keep the same field order because
 * the parcel carries no field names.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PassengerDetails implements Parcelable {

    @SerializedName("name")
    String sName;

    @SerializedName("gender")
    String sGender;

    @SerializedName("category")
    String sCategory;

    @SerializedName("passport")
    String sPassport;

    /**
     * The key is seat_sno while the field is sSeatNos. It is one String holding whatever the
     * response sends, so callers must split it into separate seat numbers themselves.
     */
    @SerializedName("seat_sno")
    String sSeatNos;

    @SerializedName("seat_id")
    String sSeatId;

    /**
     * Fare is text, not a number. Arithmetic needs parsing first, and the caller must handle an
     * empty or null value.
     */
    @SerializedName("fare")
    String sFare;


    public PassengerDetails(String sName, String sGender, String sCategory, String sPassport, String sSeatNos, String sSeatId, String sFare) {
        this.sName = sName;
        this.sGender = sGender;
        this.sCategory = sCategory;
        this.sPassport = sPassport;
        this.sSeatNos = sSeatNos;
        this.sSeatId = sSeatId;
        this.sFare = sFare;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsGender() {
        return sGender;
    }

    public void setsGender(String sGender) {
        this.sGender = sGender;
    }

    public String getsCategory() {
        return sCategory;
    }

    public void setsCategory(String sCategory) {
        this.sCategory = sCategory;
    }

    public String getsPassport() {
        return sPassport;
    }

    public void setsPassport(String sPassport) {
        this.sPassport = sPassport;
    }

    public String getsSeatNos() {
        return sSeatNos;
    }

    public void setsSeatNos(String sSeatNos) {
        this.sSeatNos = sSeatNos;
    }

    public String getsSeatId() {
        return sSeatId;
    }

    public void setsSeatId(String sSeatId) {
        this.sSeatId = sSeatId;
    }

    public String getsFare() {
        return sFare;
    }

    public void setsFare(String sFare) {
        this.sFare = sFare;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order the Parcel constructor reads in. A null string survives the round trip as
        // null.
        dest.writeString(sName);
        dest.writeString(sGender);
        dest.writeString(sCategory);
        dest.writeString(sPassport);
        dest.writeString(sSeatNos);
        dest.writeString(sSeatId);
        dest.writeString(sFare);
    }

    protected PassengerDetails(Parcel in) {
        sName = in.readString();
        sGender = in.readString();
        sCategory = in.readString();
        sPassport = in.readString();
        sSeatNos = in.readString();
        sSeatId = in.readString();
        sFare = in.readString();
    }

    /**
     * Android uses CREATOR to rebuild this class, and it delegates to the protected Parcel
     * constructor.
     */
    public static final Creator<PassengerDetails> CREATOR = new Creator<PassengerDetails>() {
        @Override
        public PassengerDetails createFromParcel(Parcel in) {
            return new PassengerDetails(in);
        }

        @Override
        public PassengerDetails[] newArray(int size) {
            return new PassengerDetails[size];
        }
    };
}
