/*
 * Describes one route leg as Gson maps it from JSON: an id, the end stations and countries, times,
 * duration, distance and a list of fares. Every field except the fare list is text. It can cross
 * between Android components as a Parcelable, with writeToParcel and the Parcel constructor
 * keeping the same eleven-field order. toString gives a short from-to label.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SubRoutes implements Parcelable {

    @SerializedName("sub_id")
    String sSubId;

    @SerializedName("from_stn")
    String sFromStation;

    @SerializedName("from_country")
    String sFromCountry;

    @SerializedName("to_stn")
    String sToStation;

    @SerializedName("to_country")
    String stoCountry;

    @SerializedName("departure_time")
    String sDepartureTime;

    @SerializedName("arrival_date")
    String sArrivalDate;

    @SerializedName("arrival_time")
    String sArrivalTime;

    @SerializedName("travel_duration")
    String sTravelDuration;

    /**
     * Defaults to "0". Gson builds through the public no-argument constructor, so this default
     * stays when the JSON lacks travel_kms. The Parcel and eleven-argument constructors overwrite
     * it with whatever they are given, null included.
     */
    @SerializedName("travel_kms")
    String sTravelKm="0";

    /**
     * Nothing initialises this list, so it stays null when the fare key is absent.
     */
    @SerializedName("fare")
    ArrayList<Fare> fareArrayList;

    public String getsSubId() {
        return sSubId;
    }

    /**
     * Joins the two station names with " - ". For example, from "A" and to "B" gives "A - B". A
     * null name appears as the text null, as Java string concatenation does.
     */
    @Override
    public String toString() {
        return sFromStation + " - " + sToStation;
    }

    public void setsSubId(String sSubId) {
        this.sSubId = sSubId;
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

    public String getStoCountry() {
        return stoCountry;
    }

    public void setStoCountry(String stoCountry) {
        this.stoCountry = stoCountry;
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

    public String getsTravelKm() {
        return sTravelKm;
    }

    public void setsTravelKm(String sTravelKm) {
        this.sTravelKm = sTravelKm;
    }

    public ArrayList<Fare> getFareArrayList() {
        return fareArrayList;
    }

    public void setFareArrayList(ArrayList<Fare> fareArrayList) {
        this.fareArrayList = fareArrayList;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ten strings and then the fare list, and ignores the flags argument. The order must
     * match SubRoutes(Parcel) exactly, or values land in the wrong fields when read back.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sSubId);
        parcel.writeString(this.sFromStation);
        parcel.writeString(this.sFromCountry);
        parcel.writeString(this.sToStation);
        parcel.writeString(this.stoCountry);
        parcel.writeString(this.sDepartureTime);
        parcel.writeString(this.sArrivalDate);
        parcel.writeString(this.sArrivalTime);
        parcel.writeString(this.sTravelDuration);
        parcel.writeString(this.sTravelKm);
        parcel.writeTypedList(this.fareArrayList);
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild SubRoutes objects from a
     * Parcel.
     */
    public static final Parcelable.Creator<SubRoutes> CREATOR = new Parcelable.Creator<SubRoutes>() {

        @Override
        public SubRoutes createFromParcel(Parcel parcel) {
            return new SubRoutes(parcel);
        }

        @Override
        public SubRoutes[] newArray(int i) {
            return new SubRoutes[i];
        }
    };

    /**
     * Reads back in writeToParcel order. The fares are rebuilt through Fare.CREATOR, and a list
     * written as null comes back null.
     */
    protected SubRoutes(Parcel parcel) {
        this.sSubId = parcel.readString();
        this.sFromStation = parcel.readString();
        this.sFromCountry = parcel.readString();
        this.sToStation = parcel.readString();
        this.stoCountry = parcel.readString();
        this.sDepartureTime = parcel.readString();
        this.sArrivalDate = parcel.readString();
        this.sArrivalTime = parcel.readString();
        this.sTravelDuration = parcel.readString();
        this.sTravelKm = parcel.readString();
        this.fareArrayList = parcel.createTypedArrayList(Fare.CREATOR);
    }

    /**
     * Gives Gson an ordinary constructor to call, so field initialisers such as the sTravelKm
     * default of "0" actually run.
     */
    public SubRoutes() {

          }

    /**
     * All ten text parameters share one type, so two swapped arguments still compile; each
     * argument must follow the parameter order exactly.
     */
    public SubRoutes(String sSubId, String sFromStation, String sFromCountry, String sToStation, String stoCountry, String sDepartureTime, String sArrivalDate, String sArrivalTime, String sTravelDuration, String sTravelKm, ArrayList<Fare> fareArrayList) {
        this.sSubId = sSubId;
        this.sFromStation = sFromStation;
        this.sFromCountry = sFromCountry;
        this.sToStation = sToStation;
        this.stoCountry = stoCountry;
        this.sDepartureTime = sDepartureTime;
        this.sArrivalDate = sArrivalDate;
        this.sArrivalTime = sArrivalTime;
        this.sTravelDuration = sTravelDuration;
        this.sTravelKm = sTravelKm;
        this.fareArrayList = fareArrayList;
    }
}
