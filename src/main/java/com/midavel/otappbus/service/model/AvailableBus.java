/*
 * Describes a bus entry from the server, an id and name plus the owner's name, phone, address and
 * tax number, filled by Gson and Parcelable. toString yields only the name, so anything that
 * renders the object through toString shows just that name. The owner phone is normalized lazily
 * by its getter rather than when it is stored.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableBus implements Parcelable {

    /**
     * Gson fills these by their JSON keys; fields absent from the reply stay null.
     */
    @SerializedName("lb_id")
    String sLbId;
    @SerializedName("lb_name")
    String sLbName;
    @SerializedName("bus_owner_name")
    String sBusOwnerName;
    @SerializedName("bus_owner_phone")
    String sBusOwnerPhone;
    @SerializedName("bus_owner_address")
    String sBusOwnerAddress;
    @SerializedName("bus_owner_tin")
    String sBusOwnerTin;

    /**
     * Sets only id and name; the four owner fields remain null until set, since none has a
     * default.
     */
    public AvailableBus(String sLbId, String sLbName) {
        this.sLbId = sLbId;
        this.sLbName = sLbName;
    }

    public String getsLbId() {
        return sLbId;
    }

    public void setsLbId(String sLbId) {
        this.sLbId = sLbId;
    }

    public String getsLbName() {
        return sLbName;
    }

    public void setsLbName(String sLbName) {
        this.sLbName = sLbName;
    }

    /**
     * Returns the name alone, which is null if the reply omitted lb_name.
     */
    @Override
    public String toString() {
        return sLbName;
    }

    public String getsBusOwnerName() {
        return sBusOwnerName;
    }

    public void setsBusOwnerName(String sBusOwnerName) {
        this.sBusOwnerName = sBusOwnerName;
    }

    /**
     * Adds a leading "+" when missing and stores the result back, so "123" becomes "+123". Later
     * calls and writeToParcel then see the prefixed value, and an existing "+" is left alone.
     * A null phone is returned as null.
     */
    public String getsBusOwnerPhone() {
        if (sBusOwnerPhone != null && !sBusOwnerPhone.startsWith("+")){
            sBusOwnerPhone = "+"+sBusOwnerPhone;
        }
        return sBusOwnerPhone;
    }

    public void setsBusOwnerPhone(String sBusOwnerPhone) {
        this.sBusOwnerPhone = sBusOwnerPhone;
    }

    public String getsBusOwnerAddress() {
        return sBusOwnerAddress;
    }

    public void setsBusOwnerAddress(String sBusOwnerAddress) {
        this.sBusOwnerAddress = sBusOwnerAddress;
    }

    public String getsBusOwnerTin() {
        return sBusOwnerTin;
    }

    public void setsBusOwnerTin(String sBusOwnerTin) {
        this.sBusOwnerTin = sBusOwnerTin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sLbId);
        parcel.writeString(sLbName);
        parcel.writeString(sBusOwnerName);
        // Writes the field as currently stored, so a phone whose getter has not run yet is written
        // without the '+' prefix.
        parcel.writeString(sBusOwnerPhone);
        parcel.writeString(sBusOwnerAddress);
        parcel.writeString(sBusOwnerTin);
    }

    /**
     * Reads the six strings in writeToParcel's order; the phone comes back exactly as written,
     * prefixed or not.
     */
    protected AvailableBus(Parcel in) {
        sLbId = in.readString();
        sLbName = in.readString();
        sBusOwnerName = in.readString();
        sBusOwnerPhone = in.readString();
        sBusOwnerAddress = in.readString();
        sBusOwnerTin = in.readString();
    }

    public static final Creator<AvailableBus> CREATOR = new Creator<AvailableBus>() {
        @Override
        public AvailableBus createFromParcel(Parcel in) {
            return new AvailableBus(in);
        }

        @Override
        public AvailableBus[] newArray(int size) {
            return new AvailableBus[size];
        }
    };
}
