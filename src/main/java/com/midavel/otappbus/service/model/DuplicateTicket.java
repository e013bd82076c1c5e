/*
 * Holds one booking's printable ticket data, filled from JSON by Gson and passed between Android
 * components as a Parcel. Gson fills each field from the JSON key in its @SerializedName
 * annotation, so neither field names nor the public constructor take part in parsing. The Parcel
 * path runs through writeToParcel and the protected Parcel constructor, which CREATOR calls. Both
 * walk the same fixed sequence: 32 strings, then the passenger list, then four more strings. Any
 * change to one must be mirrored in the other. All ticket values, including the amenity fields,
 * are kept as raw strings with no conversion or validation.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Every field is either a String or the passenger list. A key missing from the JSON leaves its
 * field null, and the getters return those nulls unchanged.
 */
public class DuplicateTicket implements Parcelable {
    /**
     * The annotation strings, not the Java names, must match the server's keys. Renaming a field
     * leaves JSON parsing unchanged, while editing an annotation string stops that key from being
     * read.
     */
    @SerializedName("tkt_id")
    String sTicketId;
    @SerializedName("from_stn_name")
    String sFromStation;
    @SerializedName("to_stn_name")
    String sToStation;
    @SerializedName("travel_date_time")
    String sTravelDateTime;
    @SerializedName("arrival_date_time")
    String sArrivalDateTime;
    @SerializedName("journey_duration")
    String sJourneyDuration;
    @SerializedName("bus_name")
    String sBusName;
    @SerializedName("plate_no")
    String sPlateNo;
    @SerializedName("reporting_time")
    String sReportingTime;
    @SerializedName("boarding_point")
    String sBoardingPoint;
    @SerializedName("dropping")
    String sDropping;
    @SerializedName("header")
    String sHeader;
    @SerializedName("footer")
    String sFooter;
    @SerializedName("sender_name")
    String sSenderName;
    @SerializedName("sender_mob")
    String sSenderMob;
    @SerializedName("receiver_name")
    String sReceiverName;
    @SerializedName("receiver_mob")
    String sReceiverMob;
    @SerializedName("cargo_name")
    String sCargoName;
    @SerializedName("cargo_weight")
    String sCargoWeight;
    @SerializedName("cargo_value")
    String sCargoValue;
    @SerializedName("bus_company_name")
    String sBusCompanyName;
    @SerializedName("bus_company_phone")
    String sBusCompanyPhone;
    @SerializedName("bus_owner_address")
    String sBusOwnerAddress;
    @SerializedName("bus_owner_tin")
    String sBusOwnerTin;
    @SerializedName("total_fare")
    String sTotalFare;
    @SerializedName("is_wifi")
    String sIsWifi;
    @SerializedName("is_usb_charging")
    String sIsUsbCharging;
    /**
     * This key is "tv", without the "is_" prefix that the neighbouring amenity keys use, so it
     * must stay exactly as written to match the JSON.
     */
    @SerializedName("tv")
    String sIsTv;
    @SerializedName("is_ac")
    String sIsAc;
    @SerializedName("is_cam")
    String sIsCamera;
    @SerializedName("is_sleeper")
    String sIsSleeper;
    /**
     * sVia is not among the public constructor's parameters. An instance built with that
     * constructor holds null here until setsVia is called, although the field is still carried
     * through the Parcel.
     */
    @SerializedName("via")
    String sVia;

    /**
     * Gson builds each element as a PrintDetails from the "passengers" JSON array. In a Parcel the
     * list is stored with writeTypedList, so PrintDetails must itself be Parcelable with a
     * CREATOR.
     */
    @SerializedName("passengers")
    ArrayList<PrintDetails> passengersArrayList;

    /**
     * Unlike the fields above, these four are private and use names matching their JSON keys. They
     * are the last four values written to the Parcel, after the passenger list.
     */
    @SerializedName("app_logo")
    private String app_logo;
    @SerializedName("brand_name")
    private String brand_name;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("web_url")
    private String web_url;


    /**
     * Assigns each argument to the field of the same name, with no null checks or copying. The
     * passenger list is kept by reference, so later changes the caller makes to that list show
     * through getPassengersArrayList.
     */
    public DuplicateTicket(String sTicketId, String sFromStation, String sToStation, String sTravelDateTime, String sArrivalDateTime, String sJourneyDuration, String sBusName, String sPlateNo, String sReportingTime, String sBoardingPoint, String sDropping, String sHeader, String sFooter, String sSenderName, String sSenderMob, String sReceiverName, String sReceiverMob, String sCargoName, String sCargoWeight, String sCargoValue, String sBusCompanyName, String sBusCompanyPhone, String sBusOwnerAddress, String sBusOwnerTin, String sTotalFare, String sIsWifi, String sIsUsbCharging, String sIsTv, String sIsAc, String sIsCamera, String sIsSleeper, ArrayList<PrintDetails> passengersArrayList, String app_logo, String brand_name, String slogan, String web_url) {
        this.sTicketId = sTicketId;
        this.sFromStation = sFromStation;
        this.sToStation = sToStation;
        this.sTravelDateTime = sTravelDateTime;
        this.sArrivalDateTime = sArrivalDateTime;
        this.sJourneyDuration = sJourneyDuration;
        this.sBusName = sBusName;
        this.sPlateNo = sPlateNo;
        this.sReportingTime = sReportingTime;
        this.sBoardingPoint = sBoardingPoint;
        this.sDropping = sDropping;
        this.sHeader = sHeader;
        this.sFooter = sFooter;
        this.sSenderName = sSenderName;
        this.sSenderMob = sSenderMob;
        this.sReceiverName = sReceiverName;
        this.sReceiverMob = sReceiverMob;
        this.sCargoName = sCargoName;
        this.sCargoWeight = sCargoWeight;
        this.sCargoValue = sCargoValue;
        this.sBusCompanyName = sBusCompanyName;
        this.sBusCompanyPhone = sBusCompanyPhone;
        this.sBusOwnerAddress = sBusOwnerAddress;
        this.sBusOwnerTin = sBusOwnerTin;
        this.sTotalFare = sTotalFare;
        this.sIsWifi = sIsWifi;
        this.sIsUsbCharging = sIsUsbCharging;
        this.sIsTv = sIsTv;
        this.sIsAc = sIsAc;
        this.sIsCamera = sIsCamera;
        this.sIsSleeper = sIsSleeper;
        this.passengersArrayList = passengersArrayList;
        this.app_logo = app_logo;
        this.brand_name = brand_name;
        this.slogan = slogan;
        this.web_url = web_url;
    }

    /**
     * Each accessor below reads or replaces exactly one field, with no validation or conversion.
     */
    public String getsTicketId() {
        return sTicketId;
    }

    public void setsTicketId(String sTicketId) {
        this.sTicketId = sTicketId;
    }

    public String getsFromStation() {
        return sFromStation;
    }

    public void setsFromStation(String sFromStation) {
        this.sFromStation = sFromStation;
    }

    public String getsToStation() {
        return sToStation;
    }

    public void setsToStation(String sToStation) {
        this.sToStation = sToStation;
    }

    public String getsTravelDateTime() {
        return sTravelDateTime;
    }

    public void setsTravelDateTime(String sTravelDateTime) {
        this.sTravelDateTime = sTravelDateTime;
    }

    public String getsArrivalDateTime() {
        return sArrivalDateTime;
    }

    public void setsArrivalDateTime(String sArrivalDateTime) {
        this.sArrivalDateTime = sArrivalDateTime;
    }

    public String getsJourneyDuration() {
        return sJourneyDuration;
    }

    public void setsJourneyDuration(String sJourneyDuration) {
        this.sJourneyDuration = sJourneyDuration;
    }

    public String getsBusName() {
        return sBusName;
    }

    public void setsBusName(String sBusName) {
        this.sBusName = sBusName;
    }

    public String getsPlateNo() {
        return sPlateNo;
    }

    public void setsPlateNo(String sPlateNo) {
        this.sPlateNo = sPlateNo;
    }

    public String getsReportingTime() {
        return sReportingTime;
    }

    public void setsReportingTime(String sReportingTime) {
        this.sReportingTime = sReportingTime;
    }

    public String getsBoardingPoint() {
        return sBoardingPoint;
    }

    public void setsBoardingPoint(String sBoardingPoint) {
        this.sBoardingPoint = sBoardingPoint;
    }

    public String getsDropping() {
        return sDropping;
    }

    public void setsDropping(String sDropping) {
        this.sDropping = sDropping;
    }

    public String getsHeader() {
        return sHeader;
    }

    public void setsHeader(String sHeader) {
        this.sHeader = sHeader;
    }

    public String getsFooter() {
        return sFooter;
    }

    public void setsFooter(String sFooter) {
        this.sFooter = sFooter;
    }

    public String getsSenderName() {
        return sSenderName;
    }

    public void setsSenderName(String sSenderName) {
        this.sSenderName = sSenderName;
    }

    public String getsSenderMob() {
        return sSenderMob;
    }

    public void setsSenderMob(String sSenderMob) {
        this.sSenderMob = sSenderMob;
    }

    public String getsReceiverName() {
        return sReceiverName;
    }

    public void setsReceiverName(String sReceiverName) {
        this.sReceiverName = sReceiverName;
    }

    public String getsReceiverMob() {
        return sReceiverMob;
    }

    public void setsReceiverMob(String sReceiverMob) {
        this.sReceiverMob = sReceiverMob;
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

    public String getsCargoValue() {
        return sCargoValue;
    }

    public void setsCargoValue(String sCargoValue) {
        this.sCargoValue = sCargoValue;
    }

    public String getsBusCompanyName() {
        return sBusCompanyName;
    }

    public void setsBusCompanyName(String sBusCompanyName) {
        this.sBusCompanyName = sBusCompanyName;
    }

    public String getsBusCompanyPhone() {
        return sBusCompanyPhone;
    }

    public void setsBusCompanyPhone(String sBusCompanyPhone) {
        this.sBusCompanyPhone = sBusCompanyPhone;
    }

    public String getsBusOwnerAddress() {
        return sBusOwnerAddress;
    }

    public void setsBusOwnerAddress(String sBusOwnerAddress) {
        this.sBusOwnerAddress = sBusOwnerAddress;
    }

    public String getsBusOwnerTin() {
        return sBusOwnerTin;
    }

    public void setsBusOwnerTin(String sBusOwnerTin) {
        this.sBusOwnerTin = sBusOwnerTin;
    }

    public String getsTotalFare() {
        return sTotalFare;
    }

    public void setsTotalFare(String sTotalFare) {
        this.sTotalFare = sTotalFare;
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

    public String getsIsTv() {
        return sIsTv;
    }

    public void setsIsTv(String sIsTv) {
        this.sIsTv = sIsTv;
    }

    public String getsIsAc() {
        return sIsAc;
    }

    public void setsIsAc(String sIsAc) {
        this.sIsAc = sIsAc;
    }

    public String getsIsCamera() {
        return sIsCamera;
    }

    public void setsIsCamera(String sIsCamera) {
        this.sIsCamera = sIsCamera;
    }

    public String getsIsSleeper() {
        return sIsSleeper;
    }

    public void setsIsSleeper(String sIsSleeper) {
        this.sIsSleeper = sIsSleeper;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes passengers changes this
     * ticket's state and whatever is written to a later Parcel.
     */
    public ArrayList<PrintDetails> getPassengersArrayList() {
        return passengersArrayList;
    }

    public void setPassengersArrayList(ArrayList<PrintDetails> passengersArrayList) {
        this.passengersArrayList = passengersArrayList;
    }

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getSlogan() {
        return slogan;
    }

    public void setSlogan(String slogan) {
        this.slogan = slogan;
    }

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }

    public String getsVia() {
        return sVia;
    }

    public void setsVia(String sVia) {
        this.sVia = sVia;
    }


    /**
     * Android uses this public static CREATOR to rebuild instances from a Parcel. That includes
     * DuplicateTicketDetails reading its nested tickets with readParcelable.
     */
    public static final Creator<DuplicateTicket> CREATOR = new Creator<DuplicateTicket>() {
        @Override
        public DuplicateTicket createFromParcel(Parcel in) {
            return new DuplicateTicket(in);
        }

        @Override
        public DuplicateTicket[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new DuplicateTicket[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that no special objects such as file descriptors are among the
        // written contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are not used here. A Parcel carries no field names, so the Parcel constructor
        // matches values purely by position. For example, sVia is the 32nd string written, just
        // after sIsSleeper and just before the passenger list, and it must be read in that same
        // slot.
        dest.writeString(sTicketId);
        dest.writeString(sFromStation);
        dest.writeString(sToStation);
        dest.writeString(sTravelDateTime);
        dest.writeString(sArrivalDateTime);
        dest.writeString(sJourneyDuration);
        dest.writeString(sBusName);
        dest.writeString(sPlateNo);
        dest.writeString(sReportingTime);
        dest.writeString(sBoardingPoint);
        dest.writeString(sDropping);
        dest.writeString(sHeader);
        dest.writeString(sFooter);
        dest.writeString(sSenderName);
        dest.writeString(sSenderMob);
        dest.writeString(sReceiverName);
        dest.writeString(sReceiverMob);
        dest.writeString(sCargoName);
        dest.writeString(sCargoWeight);
        dest.writeString(sCargoValue);
        dest.writeString(sBusCompanyName);
        dest.writeString(sBusCompanyPhone);
        dest.writeString(sBusOwnerAddress);
        dest.writeString(sBusOwnerTin);
        dest.writeString(sTotalFare);
        dest.writeString(sIsWifi);
        dest.writeString(sIsUsbCharging);
        dest.writeString(sIsTv);
        dest.writeString(sIsAc);
        dest.writeString(sIsCamera);
        dest.writeString(sIsSleeper);
        dest.writeString(sVia);
        // writeTypedList writes the list size followed by each element's own writeToParcel output.
        // A null list is written as a size of -1 and comes back as null, not as an empty list.
        dest.writeTypedList(passengersArrayList);
        dest.writeString(app_logo);
        dest.writeString(brand_name);
        dest.writeString(slogan);
        dest.writeString(web_url);
    }

    /**
     * Reached through CREATOR.createFromParcel. Reads must match writeToParcel one for one,
     * because a single missing or extra read shifts every later value into the wrong field.
     */
    protected DuplicateTicket(Parcel in) {
        sTicketId = in.readString();
        sFromStation = in.readString();
        sToStation = in.readString();
        sTravelDateTime = in.readString();
        sArrivalDateTime = in.readString();
        sJourneyDuration = in.readString();
        sBusName = in.readString();
        sPlateNo = in.readString();
        sReportingTime = in.readString();
        sBoardingPoint = in.readString();
        sDropping = in.readString();
        sHeader = in.readString();
        sFooter = in.readString();
        sSenderName = in.readString();
        sSenderMob = in.readString();
        sReceiverName = in.readString();
        sReceiverMob = in.readString();
        sCargoName = in.readString();
        sCargoWeight = in.readString();
        sCargoValue = in.readString();
        sBusCompanyName = in.readString();
        sBusCompanyPhone = in.readString();
        sBusOwnerAddress = in.readString();
        sBusOwnerTin = in.readString();
        sTotalFare = in.readString();
        sIsWifi = in.readString();
        sIsUsbCharging = in.readString();
        sIsTv = in.readString();
        sIsAc = in.readString();
        sIsCamera = in.readString();
        sIsSleeper = in.readString();
        sVia = in.readString();
        // Rebuilds the passenger list with PrintDetails.CREATOR. This read must stay after sVia
        // and before app_logo to match the write order.
        passengersArrayList = in.createTypedArrayList(PrintDetails.CREATOR);
        app_logo = in.readString();
        brand_name = in.readString();
        slogan = in.readString();
        web_url = in.readString();
    }

}
