/*
 * Holds ten text values for one ticket summary: bus name, stations, ticket number, travel date and
 * time, cargo details and amount. They are set through the constructor or the setters. The object
 * moves between Android components as a Parcelable, and writeToParcel and the Parcel constructor
 * use the same field order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketDetails implements Parcelable {
    /**
     * These fields are private, so access goes only through the accessors. Cargo count, weight and
     * amount are stored as text and need parsing before any arithmetic.
     */
    private String busName, from, to, ticketNO, travel_Date, departure_Time, cargoName, numberOfCargo, cargoWeight, amount;

    /**
     * There is no no-argument constructor, so building an instance needs all ten values, any of
     * which may be null.
     */
    public TicketDetails(String busName, String from, String to, String ticketNO, String travel_Date, String departure_Time, String cargoName, String numberOfCargo, String cargoWeight, String amount) {
        this.busName = busName;
        this.from = from;
        this.to = to;
        this.ticketNO = ticketNO;
        this.travel_Date = travel_Date;
        this.departure_Time = departure_Time;
        this.cargoName = cargoName;
        this.numberOfCargo = numberOfCargo;
        this.cargoWeight = cargoWeight;
        this.amount = amount;
    }

    public String getBusName() {
        return busName;
    }

    public void setBusName(String busName) {
        this.busName = busName;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getTicketNO() {
        return ticketNO;
    }

    public void setTicketNO(String ticketNO) {
        this.ticketNO = ticketNO;
    }

    public String getTravel_Date() {
        return travel_Date;
    }

    public void setTravel_Date(String travel_Date) {
        this.travel_Date = travel_Date;
    }

    public String getDeparture_Time() {
        return departure_Time;
    }

    public void setDeparture_Time(String departure_Time) {
        this.departure_Time = departure_Time;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    public String getNumberOfCargo() {
        return numberOfCargo;
    }

    public void setNumberOfCargo(String numberOfCargo) {
        this.numberOfCargo = numberOfCargo;
    }

    public String getCargoWeight() {
        return cargoWeight;
    }

    public void setCargoWeight(String cargoWeight) {
        this.cargoWeight = cargoWeight;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * Returns 0 because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order and ignores the flags argument. TicketDetails(Parcel)
     * must read the same sequence; for example, swapping the cargoName and numberOfCargo writes
     * would swap those two values on the receiving side.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.busName);
        parcel.writeString(this.from);
        parcel.writeString(this.to);
        parcel.writeString(this.ticketNO);
        parcel.writeString(this.travel_Date);
        parcel.writeString(this.departure_Time);
        parcel.writeString(this.cargoName);
        parcel.writeString(this.numberOfCargo);
        parcel.writeString(this.cargoWeight);
        parcel.writeString(this.amount);
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild TicketDetails objects.
     */
    public static final Parcelable.Creator<TicketDetails> CREATOR = new Parcelable.Creator<TicketDetails>() {

        @Override
        public TicketDetails createFromParcel(Parcel parcel) {
            return new TicketDetails(parcel);
        }

        @Override
        public TicketDetails[] newArray(int i) {
            return new TicketDetails[i];
        }
    };

    /**
     * Rebuilds the object in the order writeToParcel used; strings written as null come back null.
     */
    protected TicketDetails(Parcel parcel) {
        this.busName = parcel.readString();
        this.from = parcel.readString();
        this.to = parcel.readString();
        this.ticketNO = parcel.readString();
        this.travel_Date = parcel.readString();
        this.departure_Time = parcel.readString();
        this.cargoName = parcel.readString();
        this.numberOfCargo = parcel.readString();
        this.cargoWeight = parcel.readString();
        this.amount = parcel.readString();
    }
}
