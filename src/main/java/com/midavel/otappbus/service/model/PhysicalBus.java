/*
 * Describes one bus entry as Gson reads it from JSON: its lb_id and lb_name, departure time,
 * available and total seat counts, and a list of plate numbers. Seat counts are kept as Strings,
 * so comparing available against total needs parsing first. It is Parcelable so it can sit in a
 * PhysicalBusResponse list passed between Android components.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PhysicalBus implements Parcelable {

    @SerializedName("lb_id")
    String sLbId;

    @SerializedName("lb_name")
    String sLbName;

    @SerializedName("dep_time")
    String sDepartureTime;

    @SerializedName("avail_seats")
    String sAvailableSeats;

    @SerializedName("total_seats")
    String sTotalSeats;

    /**
     * Here plate_no is a JSON array mapped to a list of PlateNo, while PassengerBus maps the same
     * key to one String. Gson cannot read a plain string into this list.
     */
    @SerializedName("plate_no")
    ArrayList<PlateNo> plateNoArrayList;

    /**
     * The list is stored by reference, so later changes to the caller's list show through
     * getPlateNoArrayList.
     */
    public PhysicalBus(String sLbId, String sLbName, String sDepartureTime, String sAvailableSeats, String sTotalSeats, ArrayList<PlateNo> plateNoArrayList) {
        this.sLbId = sLbId;
        this.sLbName = sLbName;
        this.sDepartureTime = sDepartureTime;
        this.sAvailableSeats = sAvailableSeats;
        this.sTotalSeats = sTotalSeats;
        this.plateNoArrayList = plateNoArrayList;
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

    public String getsDepartureTime() {
        return sDepartureTime;
    }

    public void setsDepartureTime(String sDepartureTime) {
        this.sDepartureTime = sDepartureTime;
    }

    public String getsAvailableSeats() {
        return sAvailableSeats;
    }

    public void setsAvailableSeats(String sAvailableSeats) {
        this.sAvailableSeats = sAvailableSeats;
    }

    public String getsTotalSeats() {
        return sTotalSeats;
    }

    public void setsTotalSeats(String sTotalSeats) {
        this.sTotalSeats = sTotalSeats;
    }

    public ArrayList<PlateNo> getPlateNoArrayList() {
        return plateNoArrayList;
    }

    public void setPlateNoArrayList(ArrayList<PlateNo> plateNoArrayList) {
        this.plateNoArrayList = plateNoArrayList;
    }

    /**
     * Static accessor that returns the same CREATOR field and adds no behavior.
     */
    public static Creator<PhysicalBus> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sLbId);
        dest.writeString(sLbName);
        dest.writeString(sDepartureTime);
        dest.writeString(sAvailableSeats);
        dest.writeString(sTotalSeats);
        // Written last, after the five strings, and read back last with PlateNo.CREATOR. A null
        // list is written as -1 and comes back as null.
        dest.writeTypedList(plateNoArrayList);
    }

    protected PhysicalBus(Parcel in) {
        sLbId = in.readString();
        sLbName = in.readString();
        sDepartureTime = in.readString();
        sAvailableSeats = in.readString();
        sTotalSeats = in.readString();
        plateNoArrayList = in.createTypedArrayList(PlateNo.CREATOR);
    }

    public static final Creator<PhysicalBus> CREATOR = new Creator<PhysicalBus>() {
        @Override
        public PhysicalBus createFromParcel(Parcel in) {
            return new PhysicalBus(in);
        }

        @Override
        public PhysicalBus[] newArray(int size) {
            return new PhysicalBus[size];
        }
    };
}
