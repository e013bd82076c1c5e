/*
 * Holds one bus ticket booking as a flat record of strings plus a list of passengers. It is filled
 * either by Gson, from the JSON keys named in the @SerializedName annotations, or by the public
 * constructor. It is passed between Android components as a Parcelable. Every value, including
 * fares, times and amenity flags, is kept as raw text with no parsing or checks, and the getters
 * and setters only read and replace fields. writeToParcel and the protected Parcel constructor
 * must handle the fields in the same order, because a Parcel carries no field names, and CREATOR
 * connects the two for the framework.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NormalTicketBooking implements Parcelable {

    /**
     * Takes every field except sVia, so an object built here has sVia null until setsVia is
     * called. Arguments are stored as given, with no null checks. The passenger list is kept by
     * reference, so later changes to the caller's list show up in this object.
     */
    public NormalTicketBooking(String sTicketId, String sFrom, String sTo, String sTravelDateTime,
                               String sArrivalDateTime, String sTotalFare, String sJourneyDuration, String sBusName,
                               String sPlateNo, String sReportingTime, String sBoardingPoint, String sDroppingPoint,
                               String sHeader, String sFooter, String sBusCompanyName, String sBusCompanyPhone,
                               String sBusOwnerAddress, String sBusOwnerTin, String sIsWifi, String sIsUsbCharging,
                               String sIsTv, String sIsAc, String sIsCamera, String sIsSleeper,
                               ArrayList<PassengerDetails> passengerDetailsArrayList, String brand_name, String slogan,
                               String web_url, String app_logo) {
        this.sTicketId = sTicketId;
        this.sFrom = sFrom;
        this.sTo = sTo;
        this.sTravelDateTime = sTravelDateTime;
        this.sArrivalDateTime = sArrivalDateTime;
        this.sTotalFare = sTotalFare;
        this.sJourneyDuration = sJourneyDuration;
        this.sBusName = sBusName;
        this.sPlateNo = sPlateNo;
        this.sReportingTime = sReportingTime;
        this.sBoardingPoint = sBoardingPoint;
        this.sDroppingPoint = sDroppingPoint;
        this.sHeader = sHeader;
        this.sFooter = sFooter;
        this.sBusCompanyName = sBusCompanyName;
        this.sBusCompanyPhone = sBusCompanyPhone;
        this.sBusOwnerAddress = sBusOwnerAddress;
        this.sBusOwnerTin = sBusOwnerTin;
        this.sIsWifi = sIsWifi;
        this.sIsUsbCharging = sIsUsbCharging;
        this.sIsTv = sIsTv;
        this.sIsAc = sIsAc;
        this.sIsCamera = sIsCamera;
        this.sIsSleeper = sIsSleeper;
        this.passengerDetailsArrayList = passengerDetailsArrayList;
        this.brand_name = brand_name;
        this.slogan = slogan;
        this.web_url = web_url;
        this.app_logo = app_logo;
    }

    /**
     * Gson fills each annotated field from the JSON key in its annotation, not from the Java field
     * name. A field can be renamed without effect, but changing a key breaks the mapping to the
     * JSON being read.
     */
    @SerializedName("tkt_id")
    private String sTicketId;

    @SerializedName("from_stn_name")
    String sFrom;

    @SerializedName("to_stn_name")
    String sTo;

    @SerializedName("travel_date_time")
    String sTravelDateTime;

    @SerializedName("arrival_date_time")
    String sArrivalDateTime;

    @SerializedName("total_fare")
    String sTotalFare;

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

    /**
     * The key here is just "dropping", without the "_point" suffix that boarding_point has.
     */
    @SerializedName("dropping")
    String sDroppingPoint;

    @SerializedName("header")
    String sHeader;

    @SerializedName("footer")
    String sFooter;

    @SerializedName("bus_company_name")
    String sBusCompanyName;

    @SerializedName("bus_company_phone")
    String sBusCompanyPhone;

    @SerializedName("bus_owner_address")
    String sBusOwnerAddress;

    @SerializedName("bus_owner_tin")
    String sBusOwnerTin;

    /**
     * The amenity flags are held as Strings, not booleans. This class gives them no meaning, so
     * callers must interpret the text themselves.
     */
    @SerializedName("is_wifi")
    String sIsWifi;

    @SerializedName("is_usb_charging")
    String sIsUsbCharging;

    /**
     * The key is "tv", without the "is_" prefix that the other flags use.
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
     * Set only by Gson, by a Parcel or by setsVia, because the public constructor has no parameter
     * for it.
     */
    @SerializedName("via_stn")
    String sVia;

    /**
     * Gson builds these from the "passengers" JSON array, and the Parcel path rebuilds them
     * through PassengerDetails.CREATOR.
     */
    @SerializedName("passengers")
    ArrayList<PassengerDetails> passengerDetailsArrayList;

    /**
     * The four branding fields keep their JSON-style names, so their accessors are getBrand_name,
     * getWeb_url and similar, not the s-prefixed pattern used elsewhere.
     */
    @SerializedName("brand_name")
    private String brand_name;

    @SerializedName("slogan")
    private String slogan;

    @SerializedName("web_url")
    private String web_url;

    @SerializedName("app_logo")
    private String app_logo;

    /**
     * The accessors from here down are plain field reads and writes, with no conversion or
     * validation. A null that arrives from JSON or a Parcel is returned as null.
     */
    public String getsTicketId() {
        return sTicketId;
    }

    public void setsTicketId(String sTicketId) {
        this.sTicketId = sTicketId;
    }

    public String getsFrom() {
        return sFrom;
    }

    public void setsFrom(String sFrom) {
        this.sFrom = sFrom;
    }

    public String getsTo() {
        return sTo;
    }

    public void setsTo(String sTo) {
        this.sTo = sTo;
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

    public String getsTotalFare() {
        return sTotalFare;
    }

    public void setsTotalFare(String sTotalFare) {
        this.sTotalFare = sTotalFare;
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

    public String getsDroppingPoint() {
        return sDroppingPoint;
    }

    public void setsDroppingPoint(String sDroppingPoint) {
        this.sDroppingPoint = sDroppingPoint;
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

    public ArrayList<PassengerDetails> getPassengerDetailsArrayList() {
        return passengerDetailsArrayList;
    }

    public void setPassengerDetailsArrayList(ArrayList<PassengerDetails> passengerDetailsArrayList) {
        this.passengerDetailsArrayList = passengerDetailsArrayList;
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

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes thirty values in a fixed order: twenty-five strings, then the passenger list,
        // then four branding strings. The Parcel constructor reads them back by position. Any
        // field added, removed or moved here must be changed in the same place there, or every
        // later value lands in the wrong field.
        dest.writeString(this.sTicketId);
        dest.writeString(this.sFrom);
        dest.writeString(this.sTo);
        dest.writeString(this.sTravelDateTime);
        dest.writeString(this.sArrivalDateTime);
        dest.writeString(this.sTotalFare);
        dest.writeString(this.sJourneyDuration);
        dest.writeString(this.sBusName);
        dest.writeString(this.sPlateNo);
        dest.writeString(this.sReportingTime);
        dest.writeString(this.sBoardingPoint);
        dest.writeString(this.sDroppingPoint);
        dest.writeString(this.sHeader);
        dest.writeString(this.sFooter);
        dest.writeString(this.sBusCompanyName);
        dest.writeString(this.sBusCompanyPhone);
        dest.writeString(this.sBusOwnerAddress);
        dest.writeString(this.sBusOwnerTin);
        dest.writeString(this.sIsWifi);
        dest.writeString(this.sIsUsbCharging);
        dest.writeString(this.sIsTv);
        dest.writeString(this.sIsAc);
        dest.writeString(this.sIsCamera);
        dest.writeString(this.sIsSleeper);
        // sVia goes between sIsSleeper and the passenger list, matching the read at the same
        // position in the Parcel constructor.
        dest.writeString(this.sVia);
        // Each PassengerDetails is written through its own writeToParcel, so that class's output
        // must match what its CREATOR reads.
        dest.writeTypedList(this.passengerDetailsArrayList);
        dest.writeString(this.brand_name);
        dest.writeString(this.slogan);
        dest.writeString(this.web_url);
        dest.writeString(this.app_logo);
    }

    /**
     * Rebuilds an object from a Parcel filled by writeToParcel, reading the same thirty values in
     * the same order. It is protected and is reached through CREATOR.
     */
    protected NormalTicketBooking(Parcel in) {
        this.sTicketId = in.readString();
        this.sFrom = in.readString();
        this.sTo = in.readString();
        this.sTravelDateTime = in.readString();
        this.sArrivalDateTime = in.readString();
        this.sTotalFare = in.readString();
        this.sJourneyDuration = in.readString();
        this.sBusName = in.readString();
        this.sPlateNo = in.readString();
        this.sReportingTime = in.readString();
        this.sBoardingPoint = in.readString();
        this.sDroppingPoint = in.readString();
        this.sHeader = in.readString();
        this.sFooter = in.readString();
        this.sBusCompanyName = in.readString();
        this.sBusCompanyPhone = in.readString();
        this.sBusOwnerAddress = in.readString();
        this.sBusOwnerTin = in.readString();
        this.sIsWifi = in.readString();
        this.sIsUsbCharging = in.readString();
        this.sIsTv = in.readString();
        this.sIsAc = in.readString();
        this.sIsCamera = in.readString();
        this.sIsSleeper = in.readString();
        this.sVia = in.readString();
        // The passengers come back as a new ArrayList built by PassengerDetails.CREATOR. They are
        // read after sVia and before brand_name, the same position as on the write side.
        this.passengerDetailsArrayList = in.createTypedArrayList(PassengerDetails.CREATOR);
        this.brand_name = in.readString();
        this.slogan = in.readString();
        this.web_url = in.readString();
        this.app_logo = in.readString();
    }

    /**
     * The framework finds this static field by its name to unparcel the class, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<NormalTicketBooking> CREATOR = new Creator<NormalTicketBooking>() {
        @Override
        public NormalTicketBooking createFromParcel(Parcel source) {
            return new NormalTicketBooking(source);
        }

        @Override
        public NormalTicketBooking[] newArray(int size) {
            return new NormalTicketBooking[size];
        }
    };
}
