/*
 * Holds one bus service offered for a journey, as Gson reads it from JSON. Gson maps each key
 * named in @SerializedName straight onto its field. Almost every value, including seat counts,
 * fares, distances and the is_ flags, is kept as the raw String from the response, so callers must
 * parse or compare them themselves. Three nested lists hold currencies and boarding and dropping
 * points. As a Parcelable it passes between Android components, and writeToParcel and the Parcel
 * constructor must use the exact same field order because a Parcel carries no field names.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PassengerBus implements Parcelable  {

    @SerializedName("sub_id")
    String sSubId;

    @SerializedName("dep_time")
    String sDepartureTime;

    @SerializedName("bus_operator")
    String sBusOperator;

    @SerializedName("arrvl_time")
    String sArrivalTime;

    @SerializedName("arrival_date")
    String sArrivalDate;

    @SerializedName("journey_duration")
    String sJourneyDuration;

    @SerializedName("journey_kms")
    String sJourneyKM;

    @SerializedName("tdi_id")
    String sTdiId;

    @SerializedName("avail_seats")
    String sAvailableSeats;

    @SerializedName("bus_type")
    String sBusType;

    @SerializedName("is_wifi")
    String sIsWifi;

    @SerializedName("is_usb_charging")
    String sIsUsbCharging;

    @SerializedName("is_tv")
    String sIsTV;

    @SerializedName("is_ac")
    String sIsAC;

    @SerializedName("is_survlnc_camera")
    String sIsSurvlncCamera;

    @SerializedName("is_sleeper_class")
    String sIsSleeperClass;

    @SerializedName("is_double_decker")
    String sIsDoubleDecker;

    @SerializedName("bus_name")
    String sBusName;

    @SerializedName("min_fare")
    String sMinFare;

    /**
     * Currency must itself be Parcelable with a CREATOR, since writeToParcel sends this list with
     * writeTypedList and the reader rebuilds it with Currency.CREATOR.
     */
    @SerializedName("avail_currencies")
    ArrayList<Currency> currencyArrayList;

    /**
     * Boarding and dropping points share the BDPoints type. These two keys are capitalized, unlike
     * the others, and Gson matches key names case-sensitively.
     */
    @SerializedName("Boarding_Points")
    ArrayList<BDPoints> boardingPointsArrayList;

    @SerializedName("Dropping_Points")
    ArrayList<BDPoints> droppingPointsArrayList;

    @SerializedName("lb_id")
    String sLbId;

    @SerializedName("key")
    String sKey;

    @SerializedName("pbi_id")
    String sPbiId;

    @SerializedName("asi_id")
    String sAsiId;

    /**
     * Here plate_no is a single String, while PhysicalBus maps the same key to a list of PlateNo.
     */
    @SerializedName("plate_no")
    String sPlateNo;

    @SerializedName("via")
    String sVia;

    @SerializedName("is_coffee")
    String sIsCoffee;

    @SerializedName("is_refreshments")
    String sIsRefreshments;

    @SerializedName("is_toilet")
    String sIsToilet;

    @SerializedName("apbi_id")
    String sApbiId;

    /**
     * Sets 25 of the fields. sBusOperator, sArrivalDate, sVia, sIsCoffee, sIsRefreshments,
     * sIsToilet and sApbiId are not parameters, so on an object built here they stay null until
     * their setters run. The lists are stored by reference, so later changes to the caller's lists
     * show through the getters.
     */
    public PassengerBus(String sSubId, String sDepartureTime, String sArrivalTime, String sJourneyDuration, String sJourneyKM, String sTdiId, String sAvailableSeats, String sBusType, String sIsWifi, String sIsUsbCharging, String sIsTV, String sIsAC, String sIsSurvlncCamera, String sIsSleeperClass, String sIsDoubleDecker, String sBusName, String sMinFare, ArrayList<Currency> currencyArrayList, ArrayList<BDPoints> boardingPointsArrayList, ArrayList<BDPoints> droppingPointsArrayList, String sLbId, String sKey, String sPbiId, String sAsiId, String sPlateNo) {
        this.sSubId = sSubId;
        this.sDepartureTime = sDepartureTime;
        this.sArrivalTime = sArrivalTime;
        this.sJourneyDuration = sJourneyDuration;
        this.sJourneyKM = sJourneyKM;
        this.sTdiId = sTdiId;
        this.sAvailableSeats = sAvailableSeats;
        this.sBusType = sBusType;
        this.sIsWifi = sIsWifi;
        this.sIsUsbCharging = sIsUsbCharging;
        this.sIsTV = sIsTV;
        this.sIsAC = sIsAC;
        this.sIsSurvlncCamera = sIsSurvlncCamera;
        this.sIsSleeperClass = sIsSleeperClass;
        this.sIsDoubleDecker = sIsDoubleDecker;
        this.sBusName = sBusName;
        this.sMinFare = sMinFare;
        this.currencyArrayList = currencyArrayList;
        this.boardingPointsArrayList = boardingPointsArrayList;
        this.droppingPointsArrayList = droppingPointsArrayList;
        this.sLbId = sLbId;
        this.sKey = sKey;
        this.sPbiId = sPbiId;
        this.sAsiId = sAsiId;
        this.sPlateNo = sPlateNo;
    }

    /**
     * Getters and setters keep the field's s prefix, as in getsSubId. They return or store values
     * as they are, with no parsing or null checks.
     */
    public String getsSubId() {
        return sSubId;
    }

    public void setsSubId(String sSubId) {
        this.sSubId = sSubId;
    }

    public String getsDepartureTime() {
        return sDepartureTime;
    }

    public void setsDepartureTime(String sDepartureTime) {
        this.sDepartureTime = sDepartureTime;
    }

    public String getsBusOperator() {
        return sBusOperator;
    }

    public void setsBusOperator(String sBusOperator) {
        this.sBusOperator = sBusOperator;
    }

    public String getsArrivalTime() {
        return sArrivalTime;
    }

    public void setsArrivalTime(String sArrivalTime) {
        this.sArrivalTime = sArrivalTime;
    }

    public String getsJourneyDuration() {
        return sJourneyDuration;
    }

    public void setsJourneyDuration(String sJourneyDuration) {
        this.sJourneyDuration = sJourneyDuration;
    }

    public String getsJourneyKM() {
        return sJourneyKM;
    }

    public void setsJourneyKM(String sJourneyKM) {
        this.sJourneyKM = sJourneyKM;
    }

    public String getsTdiId() {
        return sTdiId;
    }

    public void setsTdiId(String sTdiId) {
        this.sTdiId = sTdiId;
    }

    public String getsAvailableSeats() {
        return sAvailableSeats;
    }

    public void setsAvailableSeats(String sAvailableSeats) {
        this.sAvailableSeats = sAvailableSeats;
    }

    public String getsBusType() {
        return sBusType;
    }

    public void setsBusType(String sBusType) {
        this.sBusType = sBusType;
    }

    public String getsIsWifi() {
        return sIsWifi;
    }

    public void setsIsWifi(String sIsWifi) {
        this.sIsWifi = sIsWifi;
    }

    public String getsIsUsbCharging() {
        return sIsUsbCharging;
    }

    public void setsIsUsbCharging(String sIsUsbCharging) {
        this.sIsUsbCharging = sIsUsbCharging;
    }

    public String getsIsTV() {
        return sIsTV;
    }

    public void setsIsTV(String sIsTV) {
        this.sIsTV = sIsTV;
    }

    public String getsIsAC() {
        return sIsAC;
    }

    public void setsIsAC(String sIsAC) {
        this.sIsAC = sIsAC;
    }

    public String getsIsSurvlncCamera() {
        return sIsSurvlncCamera;
    }

    public void setsIsSurvlncCamera(String sIsSurvlncCamera) {
        this.sIsSurvlncCamera = sIsSurvlncCamera;
    }

    public String getsIsSleeperClass() {
        return sIsSleeperClass;
    }

    public void setsIsSleeperClass(String sIsSleeperClass) {
        this.sIsSleeperClass = sIsSleeperClass;
    }

    public String getsIsDoubleDecker() {
        return sIsDoubleDecker;
    }

    public void setsIsDoubleDecker(String sIsDoubleDecker) {
        this.sIsDoubleDecker = sIsDoubleDecker;
    }

    public String getsBusName() {
        return sBusName;
    }

    public void setsBusName(String sBusName) {
        this.sBusName = sBusName;
    }

    public String getsMinFare() {
        return sMinFare;
    }

    public void setsMinFare(String sMinFare) {
        this.sMinFare = sMinFare;
    }

    /**
     * Returns the live list, not a copy. Changing it changes what writeToParcel will send.
     */
    public ArrayList<Currency> getCurrencyArrayList() {
        return currencyArrayList;
    }

    public void setCurrencyArrayList(ArrayList<Currency> currencyArrayList) {
        this.currencyArrayList = currencyArrayList;
    }

    public ArrayList<BDPoints> getBoardingPointsArrayList() {
        return boardingPointsArrayList;
    }

    public void setBoardingPointsArrayList(ArrayList<BDPoints> boardingPointsArrayList) {
        this.boardingPointsArrayList = boardingPointsArrayList;
    }

    public ArrayList<BDPoints> getDroppingPointsArrayList() {
        return droppingPointsArrayList;
    }

    public void setDroppingPointsArrayList(ArrayList<BDPoints> droppingPointsArrayList) {
        this.droppingPointsArrayList = droppingPointsArrayList;
    }

    public String getsLbId() {
        return sLbId;
    }

    public void setsLbId(String sLbId) {
        this.sLbId = sLbId;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getsPbiId() {
        return sPbiId;
    }

    public void setsPbiId(String sPbiId) {
        this.sPbiId = sPbiId;
    }

    public String getsAsiId() {
        return sAsiId;
    }

    public void setsAsiId(String sAsiId) {
        this.sAsiId = sAsiId;
    }

    public String getsArrivalDate() {
        return sArrivalDate;
    }

    public void setsArrivalDate(String sArrivalDate) {
        this.sArrivalDate = sArrivalDate;
    }

    public String getsPlateNo() {
        return sPlateNo;
    }

    public void setsPlateNo(String sPlateNo) {
        this.sPlateNo = sPlateNo;
    }

    public String getsVia() {
        return sVia;
    }

    public void setsVia(String sVia) {
        this.sVia = sVia;
    }

    public String getsIsCoffee() {
        return sIsCoffee;
    }

    public void setsIsCoffee(String sIsCoffee) {
        this.sIsCoffee = sIsCoffee;
    }

    public String getsIsRefreshments() {
        return sIsRefreshments;
    }

    public void setsIsRefreshments(String sIsRefreshments) {
        this.sIsRefreshments = sIsRefreshments;
    }

    public String getsIsToilet() {
        return sIsToilet;
    }

    public void setsIsToilet(String sIsToilet) {
        this.sIsToilet = sIsToilet;
    }

    public String getsApbiId() {
        return sApbiId;
    }

    public void setsApbiId(String sApbiId) {
        this.sApbiId = sApbiId;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors; only strings and typed lists are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. The Parcel constructor reads the same 32 values in this
        // same sequence, so adding, removing or moving a field must change both places at once.
        dest.writeString(sSubId);
        dest.writeString(sDepartureTime);
        dest.writeString(sBusOperator);
        dest.writeString(sArrivalTime);
        dest.writeString(sArrivalDate);
        dest.writeString(sJourneyDuration);
        dest.writeString(sJourneyKM);
        dest.writeString(sTdiId);
        dest.writeString(sAvailableSeats);
        dest.writeString(sBusType);
        dest.writeString(sIsWifi);
        dest.writeString(sIsUsbCharging);
        dest.writeString(sIsTV);
        dest.writeString(sIsAC);
        dest.writeString(sIsSurvlncCamera);
        dest.writeString(sIsSleeperClass);
        dest.writeString(sIsDoubleDecker);
        dest.writeString(sBusName);
        dest.writeString(sMinFare);
        // writeTypedList writes the element count and then each element, or -1 for a null list.
        // createTypedArrayList turns -1 back into null, and an empty list comes back empty.
        dest.writeTypedList(currencyArrayList);
        dest.writeTypedList(boardingPointsArrayList);
        dest.writeTypedList(droppingPointsArrayList);
        dest.writeString(sLbId);
        dest.writeString(sKey);
        dest.writeString(sPbiId);
        dest.writeString(sAsiId);
        dest.writeString(sPlateNo);
        dest.writeString(sVia);
        dest.writeString(sIsCoffee);
        dest.writeString(sIsRefreshments);
        dest.writeString(sIsToilet);
        dest.writeString(sApbiId);
    }

    /**
     * Rebuilds an instance for CREATOR by reading values back in write order. If sVia were read
     * before sPlateNo, each would silently get the other's text. A slip around the three lists
     * would make a string be read as a list count and shift every later field.
     */
    protected PassengerBus(Parcel in) {
        sSubId = in.readString();
        sDepartureTime = in.readString();
        sBusOperator = in.readString();
        sArrivalTime = in.readString();
        sArrivalDate = in.readString();
        sJourneyDuration = in.readString();
        sJourneyKM = in.readString();
        sTdiId = in.readString();
        sAvailableSeats = in.readString();
        sBusType = in.readString();
        sIsWifi = in.readString();
        sIsUsbCharging = in.readString();
        sIsTV = in.readString();
        sIsAC = in.readString();
        sIsSurvlncCamera = in.readString();
        sIsSleeperClass = in.readString();
        sIsDoubleDecker = in.readString();
        sBusName = in.readString();
        sMinFare = in.readString();
        // Boarding and dropping lists both use BDPoints.CREATOR, so their order in the parcel is
        // the only thing that tells them apart.
        currencyArrayList = in.createTypedArrayList(Currency.CREATOR);
        boardingPointsArrayList = in.createTypedArrayList(BDPoints.CREATOR);
        droppingPointsArrayList = in.createTypedArrayList(BDPoints.CREATOR);
        sLbId = in.readString();
        sKey = in.readString();
        sPbiId = in.readString();
        sAsiId = in.readString();
        sPlateNo = in.readString();
        sVia = in.readString();
        sIsCoffee = in.readString();
        sIsRefreshments = in.readString();
        sIsToilet = in.readString();
        sApbiId = in.readString();
    }

    /**
     * Android looks up this field by name when unparceling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Creator<PassengerBus> CREATOR = new Creator<PassengerBus>() {
        @Override
        public PassengerBus createFromParcel(Parcel in) {
            return new PassengerBus(in);
        }

        @Override
        public PassengerBus[] newArray(int size) {
            return new PassengerBus[size];
        }
    };

}
