/*
 * Wraps one server reply made of a status code, a message and two lists, stock records and wards,
 * which Gson fills from the annotated keys. It is Parcelable, so a whole reply can be passed
 * between Android components. writeToParcel and the Parcel constructor must keep the same order:
 * status, message, stock list, ward list.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SpareResponse implements Parcelable {

    /**
     * The JSON key is capitalised Status here and is read as an int, so a status value that is not
     * numeric makes Gson throw while parsing.
     */
    @SerializedName("Status")
    int Status;

    @SerializedName("message")
    String sMessage;

    /**
     * Stock records arrive under avail_stock. A reply without that key leaves this list null, not
     * empty.
     */
    @SerializedName("avail_stock")
    ArrayList<SpareInfo> spareInfoArrayList;

    @SerializedName("wards")
    ArrayList<Ward> wardArrayList;

    public SpareResponse(int status, String sMessage, ArrayList<SpareInfo> spareInfoArrayList, ArrayList<Ward> wardArrayList) {
        Status = status;
        this.sMessage = sMessage;
        this.spareInfoArrayList = spareInfoArrayList;
        this.wardArrayList = wardArrayList;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public ArrayList<SpareInfo> getSpareInfoArrayList() {
        return spareInfoArrayList;
    }

    public void setSpareInfoArrayList(ArrayList<SpareInfo> spareInfoArrayList) {
        this.spareInfoArrayList = spareInfoArrayList;
    }

    public ArrayList<Ward> getWardArrayList() {
        return wardArrayList;
    }

    public void setWardArrayList(ArrayList<Ward> wardArrayList) {
        this.wardArrayList = wardArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        // writeTypedList flattens each element through that element's own writeToParcel. A null
        // list is recorded as null and read back as null.
        dest.writeTypedList(this.spareInfoArrayList);
        dest.writeTypedList(this.wardArrayList);
    }

    protected SpareResponse(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        // Each element is rebuilt through its type's CREATOR, so SpareInfo and Ward must both
        // expose one.
        this.spareInfoArrayList = in.createTypedArrayList(SpareInfo.CREATOR);
        this.wardArrayList = in.createTypedArrayList(Ward.CREATOR);
    }

    public static final Creator<SpareResponse> CREATOR = new Creator<SpareResponse>() {
        @Override
        public SpareResponse createFromParcel(Parcel source) {
            return new SpareResponse(source);
        }

        @Override
        public SpareResponse[] newArray(int size) {
            return new SpareResponse[size];
        }
    };
}
