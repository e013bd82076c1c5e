/*
 * Holds a server reply to a ticket booking, mapped from JSON by Gson through the SerializedName
 * keys, and carries it between Android components as a Parcelable. The public constructor sets
 * only status, message, key and access roles, so the booking, fare, payment and branding fields
 * stay null until Gson or a setter fills them. writeToParcel, the Parcel constructor and
 * readFromParcel all use one shared field order, and that order must stay the same in all three
 * places.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TicketResponse implements Parcelable {
    /**
     * Android calls createFromParcel to rebuild an object written by writeToParcel, and newArray
     * only allocates an array of the given size with every slot null.
     */
    public static final Creator<TicketResponse> CREATOR = new Creator<TicketResponse>() {
        @Override
        public TicketResponse createFromParcel(Parcel in) {
            return new TicketResponse(in);
        }

        @Override
        public TicketResponse[] newArray(int size) {
            return new TicketResponse[size];
        }
    };
    /**
     * Gson matches the JSON key in each annotation, not the Java field name, so a field can be
     * renamed freely, but changing a key breaks the mapping of server replies; a reply without a
     * status key leaves Status at 0.
     */
    @SerializedName("status")
    private int Status;
    @SerializedName("message")
    private String sMessage;
    @SerializedName("key")
    private String sKey;
    @SerializedName("access_roles")
    private AccessRoles accessRoles;
    @SerializedName("booking_id")
    private String sBookingId;
    @SerializedName("booking_time")
    private String sBookingTime;
    @SerializedName("final_fare")
    private String sFinalFare;
    @SerializedName("pay_mode")
    private String sPayMode;
    @SerializedName("tra_id")
    private String sTRAID;
    /**
     * This flag arrives as the server's text and is kept as a String, and nothing in this class
     * parses it to a boolean.
     */
    @SerializedName("is_short_route_bus")
    private String sIsShortRouteBus;
    @SerializedName("tra_url")
    private String sTRAUrl;
    @SerializedName("agent_phone")
    private String agent_phone;
    @SerializedName("app_logo")
    private String app_logo;
    @SerializedName("brand_name")
    private String brand_name;
    @SerializedName("slogan")
    private String slogan;
    @SerializedName("web_url")
    private String web_url;

    /**
     * Sets only the four core reply values; every booking and branding field starts null.
     */
    public TicketResponse(int status, String message, String key, AccessRoles accessRoles) {
        Status = status;
        this.sMessage = message;
        this.sKey = key;
        this.accessRoles = accessRoles;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public AccessRoles getAccessRoles() {
        return accessRoles;
    }

    public void setAccessRoles(AccessRoles accessRoles) {
        this.accessRoles = accessRoles;
    }

    public String getsPayMode() {
        return sPayMode;
    }

    public void setsPayMode(String sPayMode) {
        this.sPayMode = sPayMode;
    }

    public String getsBookingId() {
        return sBookingId;
    }

    public void setsBookingId(String sBookingId) {
        this.sBookingId = sBookingId;
    }

    public String getsBookingTime() {
        return sBookingTime;
    }

    public void setsBookingTime(String sBookingTime) {
        this.sBookingTime = sBookingTime;
    }

    public String getsFinalFare() {
        return sFinalFare;
    }

    public void setsFinalFare(String sFinalFare) {
        this.sFinalFare = sFinalFare;
    }

    public String getsTRAID() {
        return sTRAID;
    }

    public void setsTRAID(String sTRAID) {
        this.sTRAID = sTRAID;
    }

    public String getsIsShortRouteBus() {
        return sIsShortRouteBus;
    }

    public void setsIsShortRouteBus(String sIsShortRouteBus) {
        this.sIsShortRouteBus = sIsShortRouteBus;
    }

    public String getsTRAUrl() {
        return sTRAUrl;
    }

    public void setsTRAUrl(String sTRAUrl) {
        this.sTRAUrl = sTRAUrl;
    }

    public String getAgent_phone() {
        return agent_phone;
    }

    public void setAgent_phone(String agent_phone) {
        this.agent_phone = agent_phone;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Status goes first as an int, then the strings in a fixed order where sPayMode comes
        // before sBookingId and sIsShortRouteBus before sFinalFare, unlike the declaration order.
        // A Parcel has no keys, so swapping two writes without swapping the matching reads would
        // silently put one string into another field.
        dest.writeInt(this.Status);
        dest.writeString(this.sMessage);
        dest.writeString(this.sKey);
        dest.writeString(this.sPayMode);
        dest.writeString(this.sBookingId);
        dest.writeString(this.sBookingTime);
        dest.writeString(this.sIsShortRouteBus);
        dest.writeString(this.sFinalFare);
        dest.writeString(this.sTRAID);
        dest.writeString(this.sTRAUrl);
        // accessRoles is written in the middle of the strings, and a null value is written as null
        // and read back as null.
        dest.writeParcelable(this.accessRoles, flags);
        dest.writeString(this.agent_phone);
        dest.writeString(this.app_logo);
        dest.writeString(this.brand_name);
        dest.writeString(this.slogan);
        dest.writeString(this.web_url);
    }

    /**
     * Refills an existing instance from a Parcel, reading in exactly the same order as the Parcel
     * constructor below.
     */
    public void readFromParcel(Parcel source) {
        this.Status = source.readInt();
        this.sMessage = source.readString();
        this.sKey = source.readString();
        this.sPayMode = source.readString();
        this.sBookingId = source.readString();
        this.sBookingTime = source.readString();
        this.sIsShortRouteBus = source.readString();
        this.sFinalFare = source.readString();
        this.sTRAID = source.readString();
        this.sTRAUrl = source.readString();
        // The AccessRoles class loader lets the Parcel find that class when it rebuilds the nested
        // object.
        this.accessRoles = source.readParcelable(AccessRoles.class.getClassLoader());
        this.agent_phone = source.readString();
        this.app_logo = source.readString();
        this.brand_name = source.readString();
        this.slogan = source.readString();
        this.web_url = source.readString();
    }

    /**
     * Called by CREATOR, and its reads must mirror writeToParcel one for one.
     */
    protected TicketResponse(Parcel in) {
        this.Status = in.readInt();
        this.sMessage = in.readString();
        this.sKey = in.readString();
        this.sPayMode = in.readString();
        this.sBookingId = in.readString();
        this.sBookingTime = in.readString();
        this.sIsShortRouteBus = in.readString();
        this.sFinalFare = in.readString();
        this.sTRAID = in.readString();
        this.sTRAUrl = in.readString();
        this.accessRoles = in.readParcelable(AccessRoles.class.getClassLoader());
        this.agent_phone=in.readString();
        this.app_logo=in.readString();
        this.brand_name=in.readString();
        this.slogan=in.readString();
        this.web_url=in.readString();
    }
}
