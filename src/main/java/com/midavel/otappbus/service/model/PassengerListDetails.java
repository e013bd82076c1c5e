/*
 * Wraps a response that has a numeric status, a message, a route string, a list of Passenger
 * entries under the key available_tickets, and a list of TotalSum entries. Gson fills it from
 * JSON. As a Parcelable it is written and read field by field in one fixed order, and each list is
 * rebuilt through its element type's CREATOR.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PassengerListDetails implements Parcelable {

    /**
     * This is an int, so a missing status key leaves it at 0.
     */
    @SerializedName("status")
    int status;

    @SerializedName("message")
    String message;

    @SerializedName("route")
    String route;

    /**
     * The key available_tickets fills a list of Passenger, not PassengerDetails, even though the
     * field and getter are named passengerDetails.
     */
    @SerializedName("available_tickets")
    ArrayList<Passenger> passengerDetails;

    @SerializedName("total_sum")
    ArrayList<TotalSum> totalSums;

    public PassengerListDetails(int status, String message, String route, ArrayList<Passenger> passengerDetails, ArrayList<TotalSum> totalSums) {
        this.status = status;
        this.message = message;
        this.route = route;
        this.passengerDetails = passengerDetails;
        this.totalSums = totalSums;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public ArrayList<Passenger> getPassengerDetails() {
        return passengerDetails;
    }

    public void setPassengerDetails(ArrayList<Passenger> passengerDetails) {
        this.passengerDetails = passengerDetails;
    }

    public ArrayList<TotalSum> getTotalSums() {
        return totalSums;
    }

    public void setTotalSums(ArrayList<TotalSum> totalSums) {
        this.totalSums = totalSums;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first, then the two strings, then the two lists. The Parcel constructor
        // must mirror this order. Each list is count-prefixed, and a null list is written as -1
        // and read back as null.
        dest.writeInt(status);
        dest.writeString(message);
        dest.writeString(route);
        dest.writeTypedList(passengerDetails);
        dest.writeTypedList(totalSums);
    }

    protected PassengerListDetails(Parcel in) {
        status = in.readInt();
        message = in.readString();
        route = in.readString();
        // Each list is rebuilt with the CREATOR of its own element type. Swapping
        // Passenger.CREATOR and TotalSum.CREATOR would decode each list's bytes as the wrong type.
        passengerDetails = in.createTypedArrayList(Passenger.CREATOR);
        totalSums = in.createTypedArrayList(TotalSum.CREATOR);
    }

    public static final Creator<PassengerListDetails> CREATOR = new Creator<PassengerListDetails>() {
        @Override
        public PassengerListDetails createFromParcel(Parcel in) {
            return new PassengerListDetails(in);
        }

        @Override
        public PassengerListDetails[] newArray(int size) {
            return new PassengerListDetails[size];
        }
    };
}
