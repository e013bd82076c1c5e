/*
 * Holds one seat-map reply as route, sub-route, bus-route, schedule and seat ids plus three
 * seat-list strings, and travels between screens as a Parcelable. Gson fills it from JSON.
 * writeToParcel and the Parcel constructor copy the same eight strings in the same order, so
 * changing the order on one side alone would shift every later field.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The seat lists of one Seat-Map reply, kept as the raw comma-separated strings.
 */
public class SeatMap implements Parcelable {

    /**
     * The five id fields carry no SerializedName, so Gson matches them to JSON keys spelled
     * exactly as the field names, such as sRouteId.
     */
    String sRouteId;

    String sSubRouteId;

    String sBusRouteId;

    String sBusRouteScheduleId;

    String sBusRouteSeatId;

    @SerializedName("available_seats")
    String sAvailableSeats;

    @SerializedName("process_seats")
    String sProcessingSeats;

    @SerializedName("reserve_hold_seats")
    String sReservedHeldSeats;

    public SeatMap() {
    }

    public String getsRouteId() {
        return sRouteId;
    }

    public String getsSubRouteId() {
        return sSubRouteId;
    }

    public String getsBusRouteId() {
        return sBusRouteId;
    }

    public String getsBusRouteScheduleId() {
        return sBusRouteScheduleId;
    }

    public String getsBusRouteSeatId() {
        return sBusRouteSeatId;
    }

    /**
     * Only the three seat lists have setters; the ids are set only by Gson or by the Parcel
     * constructor.
     */
    public void setsAvailableSeats(String sAvailableSeats) {
        this.sAvailableSeats = sAvailableSeats;
    }

    public void setsProcessingSeats(String sProcessingSeats) {
        this.sProcessingSeats = sProcessingSeats;
    }

    public void setsReservedHeldSeats(String sReservedHeldSeats) {
        this.sReservedHeldSeats = sReservedHeldSeats;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order of the Parcel constructor: ids first, then
        // available, processing and reserved-held seats.
        dest.writeString(this.sRouteId);
        dest.writeString(this.sSubRouteId);
        dest.writeString(this.sBusRouteId);
        dest.writeString(this.sBusRouteScheduleId);
        dest.writeString(this.sBusRouteSeatId);
        dest.writeString(this.sAvailableSeats);
        dest.writeString(this.sProcessingSeats);
        dest.writeString(this.sReservedHeldSeats);
    }

    protected SeatMap(Parcel in) {
        this.sRouteId = in.readString();
        this.sSubRouteId = in.readString();
        this.sBusRouteId = in.readString();
        this.sBusRouteScheduleId = in.readString();
        this.sBusRouteSeatId = in.readString();
        this.sAvailableSeats = in.readString();
        this.sProcessingSeats = in.readString();
        this.sReservedHeldSeats = in.readString();
    }

    /**
     * Android rebuilds SeatMap objects from a Parcel through this CREATOR; newArray only sizes an
     * array of nulls.
     */
    public static final Creator<SeatMap> CREATOR = new Creator<SeatMap>() {
        @Override
        public SeatMap createFromParcel(Parcel source) {
            return new SeatMap(source);
        }

        @Override
        public SeatMap[] newArray(int size) {
            return new SeatMap[size];
        }
    };
}
