/*
 * Groups a currency with a fare and a lower and an upper bound, all held as strings, and parcels
 * them in that order. Unlike the annotated models, it has no JSON key annotations on its fields.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FareMinMax implements Parcelable {
    String sCurrency;
    String sFare;
    /**
     * The bounds are plain text with no check that min is at most max; callers that parse them
     * must handle null or bad values.
     */
    String sMin;
    String sMax;

    public FareMinMax(String sCurrency, String sFare, String sMin, String sMax) {
        this.sCurrency = sCurrency;
        this.sFare = sFare;
        this.sMin = sMin;
        this.sMax = sMax;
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

    public String getsMin() {
        return sMin;
    }

    public void setsMin(String sMin) {
        this.sMin = sMin;
    }

    public String getsMax() {
        return sMax;
    }

    public void setsMax(String sMax) {
        this.sMax = sMax;
    }

    /**
     * Rebuilding from a Parcel goes through the protected constructor; newArray returns an array
     * of nulls.
     */
    public static final Parcelable.Creator<FareMinMax> CREATOR = new Parcelable.Creator<FareMinMax>() {
        @Override
        public FareMinMax createFromParcel(Parcel source) {
            return new FareMinMax(source);
        }

        @Override
        public FareMinMax[] newArray(int size) {
            return new FareMinMax[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: currency, fare, min, max.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sCurrency);
        dest.writeString(this.sFare);
        dest.writeString(this.sMin);
        dest.writeString(this.sMax);
    }

    protected FareMinMax(Parcel in) {
        this.sCurrency = in.readString();
        this.sFare = in.readString();
        this.sMin = in.readString();
        this.sMax = in.readString();
    }
}
