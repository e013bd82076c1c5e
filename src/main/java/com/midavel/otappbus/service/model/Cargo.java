/*
 * Represents one cargo entry from the server: ticket number, passenger name, agent, amount,
 * sub-route, cargo name and weight, all kept as strings exactly as Gson reads them. It moves
 * through a Parcel field by field in the constructor's order. CargoDetails rebuilds lists of it
 * through CREATOR.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Cargo implements Parcelable {
    /**
     * Filled from the JSON key "seat_no", though the field and its accessors use the ticket-number
     * name.
     */
    @SerializedName("seat_no")
    private String sTicketNo;
    @SerializedName("pasngr_name")
    private String sPassengerName;
    @SerializedName("agent")
    private String sAgent;

    /**
     * Gson fills this from "amount" and it stays a String. Any arithmetic on the fare requires the
     * caller to parse it and to handle a null or non-numeric value.
     */
    @SerializedName("amount")
    private String sTotalFare;
    @SerializedName("sub_route")
    private String sSubRoute;
    @SerializedName("cargo_name")
    private String sCargoName;
    /**
     * The weight is also a raw string, with no unit or parsing applied here.
     */
    @SerializedName("cargo_weight")
    private String sCargoWeight;


    public Cargo(String sTicketNo, String sPassengerName, String sAgent, String sTotalFare, String sSubRoute, String sCargoName, String sCargoWeight) {
        this.sTicketNo = sTicketNo;
        this.sPassengerName = sPassengerName;
        this.sAgent = sAgent;
        this.sTotalFare = sTotalFare;
        this.sSubRoute = sSubRoute;
        this.sCargoName = sCargoName;
        this.sCargoWeight = sCargoWeight;
    }

    public String getsTicketNo() {
        return sTicketNo;
    }

    public void setsTicketNo(String sTicketNo) {
        this.sTicketNo = sTicketNo;
    }

    public String getsPassengerName() {
        return sPassengerName;
    }

    public void setsPassengerName(String sPassengerName) {
        this.sPassengerName = sPassengerName;
    }

    public String getsAgent() {
        return sAgent;
    }

    public void setsAgent(String sAgent) {
        this.sAgent = sAgent;
    }

    public String getsTotalFare() {
        return sTotalFare;
    }

    public void setsTotalFare(String sTotalFare) {
        this.sTotalFare = sTotalFare;
    }

    public String getsSubRoute() {
        return sSubRoute;
    }

    public void setsSubRoute(String sSubRoute) {
        this.sSubRoute = sSubRoute;
    }

    public String getsCargoName() {
        return sCargoName;
    }

    public void setsCargoName(String sCargoName) {
        this.sCargoName = sCargoName;
    }

    public String getsCargoWeight() {
        return sCargoWeight;
    }

    public void setsCargoWeight(String sCargoWeight) {
        this.sCargoWeight = sCargoWeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the seven strings in constructor order, and the Parcel constructor reads them in
        // the same sequence. Reordering either side would swap values such as passenger name and
        // agent.
        dest.writeString(this.sTicketNo);
        dest.writeString(this.sPassengerName);
        dest.writeString(this.sAgent);
        dest.writeString(this.sTotalFare);
        dest.writeString(this.sSubRoute);
        dest.writeString(this.sCargoName);
        dest.writeString(this.sCargoWeight);
    }

    protected Cargo(Parcel in) {
        this.sTicketNo = in.readString();
        this.sPassengerName = in.readString();
        this.sAgent = in.readString();
        this.sTotalFare = in.readString();
        this.sSubRoute = in.readString();
        this.sCargoName = in.readString();
        this.sCargoWeight = in.readString();
    }

    /**
     * CargoDetails uses this through createTypedArrayList to rebuild each Cargo in a list; Android
     * uses it for single instances and arrays.
     */
    public static final Parcelable.Creator<Cargo> CREATOR = new Parcelable.Creator<Cargo>() {
        @Override
        public Cargo createFromParcel(Parcel source) {
            return new Cargo(source);
        }

        @Override
        public Cargo[] newArray(int size) {
            return new Cargo[size];
        }
    };
}
