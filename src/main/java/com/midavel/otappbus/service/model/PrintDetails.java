/*
 * Carries one passenger's seat and ticket details as eight strings, mapped by Gson from the JSON
 * keys on each field and moved between Android components as a Parcelable. writeToParcel and the
 * protected Parcel constructor handle the same eight values in the same order, and CREATOR uses
 * that constructor to rebuild an instance. There is no toString override, so the object's default
 * string form is not meant for display.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PrintDetails implements Parcelable {
    @SerializedName("name")
    private String sName;
    @SerializedName("seat_id")
    private String sSeatId;
    @SerializedName("gender")
    private String sGender;
    @SerializedName("category")
    private String sCategory;
    @SerializedName("passport")
    private String sPassport;
    @SerializedName("seat_sno")
    private String sSeatNo;
    @SerializedName("seat_class")
    private String sSeatClass;
    /**
     * Fare is kept as text exactly as the JSON supplies it; any sum or comparison needs it parsed
     * first, for example "1500" into a number.
     */
    @SerializedName("fare")
    private String sFare;

    /**
     * Arguments follow the field order and the parcel layout; since all eight are Strings, the
     * compiler cannot catch two swapped arguments, such as seat id and seat number.
     */
    public PrintDetails(String sName, String sSeatId, String sGender, String sCategory, String sPassport, String sSeatNo, String sSeatClass, String sFare) {
        this.sName = sName;
        this.sSeatId = sSeatId;
        this.sGender = sGender;
        this.sCategory = sCategory;
        this.sPassport = sPassport;
        this.sSeatNo = sSeatNo;
        this.sSeatClass = sSeatClass;
        this.sFare = sFare;
    }

    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getsSeatId() {
        return sSeatId;
    }

    public void setsSeatId(String sSeatId) {
        this.sSeatId = sSeatId;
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

    public String getsSeatNo() {
        return sSeatNo;
    }

    public void setsSeatNo(String sSeatNo) {
        this.sSeatNo = sSeatNo;
    }

    public String getsSeatClass() {
        return sSeatClass;
    }

    public void setsSeatClass(String sSeatClass) {
        this.sSeatClass = sSeatClass;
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
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.sName);
        dest.writeString(this.sSeatId);
        dest.writeString(this.sGender);
        dest.writeString(this.sCategory);
        dest.writeString(this.sPassport);
        dest.writeString(this.sSeatNo);
        dest.writeString(this.sSeatClass);
        dest.writeString(this.sFare);
    }

    /**
     * Each readString takes the next value written above; a field that was null when written comes
     * back null.
     */
    protected PrintDetails(android.os.Parcel in) {
        this.sName = in.readString();
        this.sSeatId = in.readString();
        this.sGender = in.readString();
        this.sCategory = in.readString();
        this.sPassport = in.readString();
        this.sSeatNo = in.readString();
        this.sSeatClass = in.readString();
        this.sFare = in.readString();
    }

    public static final Creator<PrintDetails> CREATOR = new Creator<PrintDetails>() {
        @Override
        public PrintDetails createFromParcel(android.os.Parcel source) {
            return new PrintDetails(source);
        }

        @Override
        public PrintDetails[] newArray(int size) {
            return new PrintDetails[size];
        }
    };
}
