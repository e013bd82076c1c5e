/*
 * Describes one leg of a route between two stations: its id, start and end station and country,
 * departure time, arrival date and time, duration, distance and a list of Fare entries, all read
 * by Gson from the keys in the annotations. Every field is public and also has a getter and
 * setter, and all scalar values are strings. The object can be parcelled: writeToParcel writes the
 * ten strings and then the fare list, and either the Parcel constructor or readFromParcel reads
 * them back in that order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class DefineSubRoute implements Parcelable {

    @SerializedName("sub_id")
    public String sSubRouteId;
    @SerializedName("from_stn")
    public String sFromStation;
    @SerializedName("from_country")
    public String sFromCountry;
    @SerializedName("to_stn")
    public String sToStation;
    @SerializedName("to_country")
    public String sToCountry;
    @SerializedName("departure_time")
    public String sDepartureTime;
    @SerializedName("arrival_date")
    public String sArrivalDate;
    @SerializedName("arrival_time")
    public String sArrivalTime;
    @SerializedName("travel_duration")
    public String sTravelDuration;
    @SerializedName("travel_kms")
    public String sTravelKms;
    /**
     * Each Fare is parcelled through its own CREATOR; the list may be null, and parcelling keeps
     * it null.
     */
    @SerializedName("fare")
    public ArrayList<Fare> faresArrayList;

    /**
     * Leaves every field null; this form suits Gson and callers that fill the object with setters
     * or readFromParcel.
     */
    public DefineSubRoute() {

    }

    /**
     * Arguments follow the field and parcel order; all but the last are Strings, so a swapped pair
     * would compile without complaint.
     */
    public DefineSubRoute(String sSubRouteId, String sFromStation, String sFromCountry,
                          String sToStation, String sToCountry, String sDepartureTime,
                          String sArrivalDate, String sArrivalTime, String sTravelDuration,
                          String sTravelKms, ArrayList<Fare> faresArrayList) {
        this.sSubRouteId = sSubRouteId;
        this.sFromStation = sFromStation;
        this.sFromCountry = sFromCountry;
        this.sToStation = sToStation;
        this.sToCountry = sToCountry;
        this.sDepartureTime = sDepartureTime;
        this.sArrivalDate = sArrivalDate;
        this.sArrivalTime = sArrivalTime;
        this.sTravelDuration = sTravelDuration;
        this.sTravelKms = sTravelKms;
        this.faresArrayList = faresArrayList;
    }

    public String getsSubRouteId() {
        return sSubRouteId;
    }

    public void setsSubRouteId(String sSubRouteId) {
        this.sSubRouteId = sSubRouteId;
    }

    public String getsFromStation() {
        return sFromStation;
    }

    public void setsFromStation(String sFromStation) {
        this.sFromStation = sFromStation;
    }

    public String getsFromCountry() {
        return sFromCountry;
    }

    public void setsFromCountry(String sFromCountry) {
        this.sFromCountry = sFromCountry;
    }

    public String getsToStation() {
        return sToStation;
    }

    public void setsToStation(String sToStation) {
        this.sToStation = sToStation;
    }

    public String getsToCountry() {
        return sToCountry;
    }

    public void setsToCountry(String sToCountry) {
        this.sToCountry = sToCountry;
    }

    public String getsDepartureTime() {
        return sDepartureTime;
    }

    public void setsDepartureTime(String sDepartureTime) {
        this.sDepartureTime = sDepartureTime;
    }

    public String getsArrivalDate() {
        return sArrivalDate;
    }

    public void setsArrivalDate(String sArrivalDate) {
        this.sArrivalDate = sArrivalDate;
    }

    public String getsArrivalTime() {
        return sArrivalTime;
    }

    public void setsArrivalTime(String sArrivalTime) {
        this.sArrivalTime = sArrivalTime;
    }

    public String getsTravelDuration() {
        return sTravelDuration;
    }

    public void setsTravelDuration(String sTravelDuration) {
        this.sTravelDuration = sTravelDuration;
    }

    public String getsTravelKms() {
        return sTravelKms;
    }

    public void setsTravelKms(String sTravelKms) {
        this.sTravelKms = sTravelKms;
    }

    public ArrayList<Fare> getFaresArrayList() {
        return faresArrayList;
    }

    public void setFaresArrayList(ArrayList<Fare> faresArrayList) {
        this.faresArrayList = faresArrayList;
    }

    /**
     * Returns 0 because nothing written holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sSubRouteId);
        dest.writeString(sFromStation);
        dest.writeString(sFromCountry);
        dest.writeString(sToStation);
        dest.writeString(sToCountry);
        dest.writeString(sDepartureTime);
        dest.writeString(sArrivalDate);
        dest.writeString(sArrivalTime);
        dest.writeString(sTravelDuration);
        dest.writeString(sTravelKms);
        // A null fare list is written as length -1 and comes back as null, not as an empty list.
        dest.writeTypedList(faresArrayList);

    }

    /**
     * Fills this existing instance from a Parcel instead of creating a new one, reading the same
     * sequence as the Parcel constructor; its parameter, named dest, is the Parcel being read.
     */
    public void readFromParcel(Parcel dest) {
        sSubRouteId = dest.readString();
        sFromStation = dest.readString();
        sFromCountry = dest.readString();
        sToStation = dest.readString();
        sToCountry = dest.readString();
        sDepartureTime = dest.readString();
        sArrivalDate = dest.readString();
        sArrivalTime = dest.readString();
        sTravelDuration = dest.readString();
        sTravelKms = dest.readString();
        // createTypedArrayList builds a fresh list, replacing any list the instance held before.
        faresArrayList = dest.createTypedArrayList(Fare.CREATOR);
    }

    /**
     * Reads ten strings and then the typed fare list, in the order writeToParcel wrote them;
     * changing either method without the other shifts every later field.
     */
    protected DefineSubRoute(Parcel in) {
        sSubRouteId = in.readString();
        sFromStation = in.readString();
        sFromCountry = in.readString();
        sToStation = in.readString();
        sToCountry = in.readString();
        sDepartureTime = in.readString();
        sArrivalDate = in.readString();
        sArrivalTime = in.readString();
        sTravelDuration = in.readString();
        sTravelKms = in.readString();
        faresArrayList = in.createTypedArrayList(Fare.CREATOR);
    }

    /**
     * Used by Android to recreate a DefineSubRoute from a Parcel; newArray only allocates an empty
     * array.
     */
    public static final Creator<DefineSubRoute> CREATOR = new Creator<DefineSubRoute>() {
        @Override
        public DefineSubRoute createFromParcel(Parcel in) {
            return new DefineSubRoute(in);
        }

        @Override
        public DefineSubRoute[] newArray(int size) {
            return new DefineSubRoute[size];
        }
    };
}
