/*
 * Wraps a cargo listing reply: status, message, route, the cargo entries from "available_tickets"
 * and the TotalSum rows from "total_sum". As a Parcelable it writes the scalar fields first and
 * then both lists. Each list is rebuilt through its element type's CREATOR.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CargoDetails implements Parcelable {
    @SerializedName("status")
    int status;
    @SerializedName("message")
    String message;
    @SerializedName("route")
    String route;
    /**
     * The key is "available_tickets", yet each element is decoded as a Cargo with the seat,
     * passenger, fare and cargo fields.
     */
    @SerializedName("available_tickets")
    ArrayList<Cargo> cargoArrayList;
    @SerializedName("total_sum")
    ArrayList<TotalSum> totalSums;


    public CargoDetails(int status, String message, String route, ArrayList<Cargo> cargoArrayList, ArrayList<TotalSum> totalSums) {
        this.status = status;
        this.message = message;
        this.route = route;
        this.cargoArrayList = cargoArrayList;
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

    /**
     * Returns the held list itself, so changes to it show in this object and in any later Parcel
     * write.
     */
    public ArrayList<Cargo> getCargoArrayList() {
        return cargoArrayList;
    }

    public void setCargoArrayList(ArrayList<Cargo> cargoArrayList) {
        this.cargoArrayList = cargoArrayList;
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
        dest.writeInt(this.status);
        dest.writeString(this.message);
        dest.writeString(this.route);
        // A null list is written so that createTypedArrayList returns null. This keeps the missing
        // case distinct from an empty list after a round trip.
        dest.writeTypedList(this.cargoArrayList);
        dest.writeTypedList(this.totalSums);
    }

    protected CargoDetails(Parcel in) {
        this.status = in.readInt();
        this.message = in.readString();
        this.route = in.readString();
        // Lists must be read in the order they were written, cargo before totals. Both use the
        // same size-then-items layout, so a swap would decode one as the other.
        this.cargoArrayList = in.createTypedArrayList(Cargo.CREATOR);
        this.totalSums = in.createTypedArrayList(TotalSum.CREATOR);
    }

    public static final Parcelable.Creator<CargoDetails> CREATOR = new Parcelable.Creator<CargoDetails>() {
        @Override
        public CargoDetails createFromParcel(Parcel source) {
            return new CargoDetails(source);
        }

        @Override
        public CargoDetails[] newArray(int size) {
            return new CargoDetails[size];
        }
    };
}
