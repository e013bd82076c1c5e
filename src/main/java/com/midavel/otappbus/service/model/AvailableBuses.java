/*
 * Plain Gson model for one bus listing: id, name, travel date-time and available seats, all as
 * strings. Unlike the other models here it does not implement Parcelable, so it cannot be written
 * to a Parcel.
 */
package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

public class AvailableBuses {

    @SerializedName("bus_id")
    String busId;
    @SerializedName("bus_name")
    String busName;
    @SerializedName("travel_date_time")
    String travelDateTime;
    @SerializedName("available_seat")
    String availableSeat;

    public AvailableBuses(String busId, String busName, String travelDateTime, String availableSeat) {
        this.busId = busId;
        this.busName = busName;
        this.travelDateTime = travelDateTime;
        this.availableSeat = availableSeat;
    }

    public String getBusId() {
        return busId;
    }

    public void setBusId(String busId) {
        this.busId = busId;
    }

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getTravelDateTime() {
        return travelDateTime;
    }

    public void setTravelDateTime(String travelDateTime) {
        this.travelDateTime = travelDateTime;
    }

    public String getAvailableSeat() {
        return availableSeat;
    }

    public void setAvailableSeat(String availableSeat) {
        this.availableSeat = availableSeat;
    }

    @Override
    public String toString() {
        // Joins name and travel time with " - ", so busName "Coach" and travelDateTime "08:00"
        // give "Coach - 08:00"; a null field prints as "null".
        return  busName +" - "+travelDateTime;
    }
}
