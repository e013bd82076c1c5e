/*
 * Holds one named point with a time string, read from the JSON keys "name" and "time", plus a
 * local selection flag that the annotations do not map. All three fields travel through a Parcel
 * in the same order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BDPoints implements Parcelable {
    @SerializedName("name")
    private String sBDName;
    @SerializedName("time")
    private String sTime;
     /**
      * Starts false, and the public constructor leaves it so; only setSelected or a Parcel read
      * changes it.
      */
     private boolean isSelected=false;

    protected BDPoints(Parcel in) {
        sBDName = in.readString();
        sTime = in.readString();
        // The flag is stored as one byte, so any nonzero byte reads back as true; writeToParcel
        // only ever writes 1 or 0.
        isSelected = in.readByte() != 0;
    }

    public BDPoints(String BDName, String sTime) {
        this.sBDName=BDName;
        this.sTime=sTime;

    }

    public String getsBDName() {
        return sBDName;
    }

    public void setsBDName(String sBDName) {
        this.sBDName = sBDName;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sBDName);
        dest.writeString(sTime);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    public static final Creator<BDPoints> CREATOR = new Creator<BDPoints>() {
        @Override
        public BDPoints createFromParcel(Parcel in) {
            return new BDPoints(in);
        }

        @Override
        public BDPoints[] newArray(int size) {
            return new BDPoints[size];
        }
    };
}
