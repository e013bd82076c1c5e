/*
 * Holds one fare amount in one currency, filled by Gson from the keys in its annotations and
 * parcelled as four strings.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Fare implements Parcelable {
    /**
     * Package-private and all text; the fare is not a number here, so callers must parse sFare and
     * cope with null.
     */
    @SerializedName("cur_id")
    String sCurrencyId;
    @SerializedName("currency")
    String sCurrency;
    @SerializedName("fare")
    String sFare;
    @SerializedName("key")
    String sKey;

    public Fare(String sCurrencyId, String sCurrency, String sFare, String sKey) {
        this.sCurrencyId = sCurrencyId;
        this.sCurrency = sCurrency;
        this.sFare = sFare;
        this.sKey = sKey;
    }

    public String getsCurrencyId() {
        return sCurrencyId;
    }

    public void setsCurrencyId(String sCurrencyId) {
        this.sCurrencyId = sCurrencyId;
    }

    public String getsCurrency() {
        return sCurrency;
    }

    public void setsCurrency(String sCurrency) {
        this.sCurrency = sCurrency;
    }

    public String getsFare() {
        return sFare;
    }

    public void setsFare(String sFare) {
        this.sFare = sFare;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    /**
     * Rebuilds a Fare through the protected Parcel constructor; newArray gives an array of nulls.
     */
    public static final Parcelable.Creator<Fare> CREATOR = new Parcelable.Creator<Fare>() {
        @Override
        public Fare createFromParcel(Parcel source) {
            return new Fare(source);
        }

        @Override
        public Fare[] newArray(int size) {
            return new Fare[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here (currency id, currency, fare, key) is the read order of the Parcel
     * constructor; changing one without the other swaps values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sCurrencyId);
        dest.writeString(this.sCurrency);
        dest.writeString(this.sFare);
        dest.writeString(this.sKey);
    }

    /**
     * Reads the four strings back in write order; any of them may be null.
     */
    protected Fare(Parcel in) {
        this.sCurrencyId = in.readString();
        this.sCurrency = in.readString();
        this.sFare = in.readString();
        this.sKey = in.readString();
    }
}
