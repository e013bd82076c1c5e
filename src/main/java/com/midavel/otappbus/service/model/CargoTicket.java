/*
 * Carries the details of one cargo booking as returned by the server: status and message, booking
 * number and time, cargo name, value and weight, the from and to points, payment mode, sender and
 * receiver names and phone numbers, ticket status, total fare and an AccessRoles object. Gson
 * fills the fields through the JSON keys in the annotations, and every value except Status and
 * accessRoles is kept as a string, so amounts and weights are not parsed here. writeToParcel and
 * the Parcel constructor, reached through CREATOR, move the whole object between Android
 * components and must keep the same field order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class CargoTicket implements Parcelable {

    /**
     * Status and sMessage are private while the remaining fields are package-private, so classes
     * in this package can read those directly without the getters.
     */
    @SerializedName("status")
    private int Status;
    @SerializedName("message")
    private String sMessage;
    /**
     * The JSON key booking_id is stored under the name sTicketNo, and frm_name below maps to
     * sFrom; callers use the getter names, not the JSON keys.
     */
    @SerializedName("booking_id")
    String sTicketNo;
    @SerializedName("booking_time")
    String sBookingTime;
    @SerializedName("cargo_name")
    String sCargoName;
    @SerializedName("cargo_value")
    String sCargoValue;
    @SerializedName("cargo_weight")
    String sCargoWeight;
    @SerializedName("frm_name")
    String sFrom;
    @SerializedName("pay_mode")
    String sPayMode;
    @SerializedName("receiver_mob")
    String sReceiverMobile;
    @SerializedName("receiver_name")
    String sReceiverName;
    @SerializedName("sender_mob")
    String sSenderMobile;
    @SerializedName("sender_name")
    String sSenderName;
    @SerializedName("tkt_status")
    String sTicketStatus;
    @SerializedName("total_fare")
    String sTotalFare;
    @SerializedName("to_name")
    String sTo;
    /**
     * Nested JSON object deserialised by Gson into AccessRoles; it is parcelled as a Parcelable of
     * its own rather than field by field.
     */
    @SerializedName("access_roles")
    AccessRoles accessRoles;

    /**
     * Takes its seventeen arguments in the same order as the fields are declared and parcelled, so
     * a positional mix-up between same-typed String parameters would compile but silently swap
     * values.
     */
    public CargoTicket(int status, String sMessage, String sTicketNo, String sBookingTime,
                       String sCargoName, String sCargoValue, String sCargoWeight, String sFrom,
                       String sPayMode, String sReceiverMobile, String sReceiverName,
                       String sSenderMobile, String sSenderName, String sTicketStatus,
                       String sTotalFare, String sTo, AccessRoles accessRoles) {
        Status = status;
        this.sMessage = sMessage;
        this.sTicketNo = sTicketNo;
        this.sBookingTime = sBookingTime;
        this.sCargoName = sCargoName;
        this.sCargoValue = sCargoValue;
        this.sCargoWeight = sCargoWeight;
        this.sFrom = sFrom;
        this.sPayMode = sPayMode;
        this.sReceiverMobile = sReceiverMobile;
        this.sReceiverName = sReceiverName;
        this.sSenderMobile = sSenderMobile;
        this.sSenderName = sSenderName;
        this.sTicketStatus = sTicketStatus;
        this.sTotalFare = sTotalFare;
        this.sTo = sTo;
        this.accessRoles = accessRoles;
    }

    /**
     * Used by Android to rebuild a CargoTicket from a Parcel; newArray only allocates an empty
     * array.
     */
    public static final Creator<CargoTicket> CREATOR = new Creator<CargoTicket>() {
        @Override
        public CargoTicket createFromParcel(Parcel in) {
            return new CargoTicket(in);
        }

        @Override
        public CargoTicket[] newArray(int size) {
            return new CargoTicket[size];
        }
    };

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

    public String getsTicketNo() {
        return sTicketNo;
    }

    public void setsTicketNo(String sTicketNo) {
        this.sTicketNo = sTicketNo;
    }

    public String getsBookingTime() {
        return sBookingTime;
    }

    public void setsBookingTime(String sBookingTime) {
        this.sBookingTime = sBookingTime;
    }

    public String getsCargoName() {
        return sCargoName;
    }

    public void setsCargoName(String sCargoName) {
        this.sCargoName = sCargoName;
    }

    public String getsCargoValue() {
        return sCargoValue;
    }

    public void setsCargoValue(String sCargoValue) {
        this.sCargoValue = sCargoValue;
    }

    public String getsCargoWeight() {
        return sCargoWeight;
    }

    public void setsCargoWeight(String sCargoWeight) {
        this.sCargoWeight = sCargoWeight;
    }

    public String getsFrom() {
        return sFrom;
    }

    public void setsFrom(String sFrom) {
        this.sFrom = sFrom;
    }

    public String getsPayMode() {
        return sPayMode;
    }

    public void setsPayMode(String sPayMode) {
        this.sPayMode = sPayMode;
    }

    public String getsReceiverMobile() {
        return sReceiverMobile;
    }

    public void setsReceiverMobile(String sReceiverMobile) {
        this.sReceiverMobile = sReceiverMobile;
    }

    public String getsReceiverName() {
        return sReceiverName;
    }

    public void setsReceiverName(String sReceiverName) {
        this.sReceiverName = sReceiverName;
    }

    public String getsSenderMobile() {
        return sSenderMobile;
    }

    public void setsSenderMobile(String sSenderMobile) {
        this.sSenderMobile = sSenderMobile;
    }

    public String getsSenderName() {
        return sSenderName;
    }

    public void setsSenderName(String sSenderName) {
        this.sSenderName = sSenderName;
    }

    public String getsTicketStatus() {
        return sTicketStatus;
    }

    public void setsTicketStatus(String sTicketStatus) {
        this.sTicketStatus = sTicketStatus;
    }

    public String getsTotalFare() {
        return sTotalFare;
    }

    public void setsTotalFare(String sTotalFare) {
        this.sTotalFare = sTotalFare;
    }

    public String getsTo() {
        return sTo;
    }

    public void setsTo(String sTo) {
        this.sTo = sTo;
    }

    public AccessRoles getAccessRoles() {
        return accessRoles;
    }

    public void setAccessRoles(AccessRoles accessRoles) {
        this.accessRoles = accessRoles;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen scalar values are written first, the int and then fifteen strings, and the
        // Parcel constructor must read them back in this order.
        dest.writeInt(Status);
        dest.writeString(sMessage);
        dest.writeString(sTicketNo);
        dest.writeString(sBookingTime);
        dest.writeString(sCargoName);
        dest.writeString(sCargoValue);
        dest.writeString(sCargoWeight);
        dest.writeString(sFrom);
        dest.writeString(sPayMode);
        dest.writeString(sReceiverMobile);
        dest.writeString(sReceiverName);
        dest.writeString(sSenderMobile);
        dest.writeString(sSenderName);
        dest.writeString(sTicketStatus);
        dest.writeString(sTotalFare);
        dest.writeString(sTo);
        // writeParcelable records the concrete class name before the contents, and a null
        // accessRoles is written as null, so an absent roles object survives the round trip.
        dest.writeParcelable(accessRoles, flags);
    }

    /**
     * Mirrors writeToParcel step by step; writeString and readString keep null strings as null, so
     * missing JSON fields stay null after parcelling.
     */
    protected CargoTicket(Parcel in) {
        Status = in.readInt();
        sMessage = in.readString();
        sTicketNo = in.readString();
        sBookingTime = in.readString();
        sCargoName = in.readString();
        sCargoValue = in.readString();
        sCargoWeight = in.readString();
        sFrom = in.readString();
        sPayMode = in.readString();
        sReceiverMobile = in.readString();
        sReceiverName = in.readString();
        sSenderMobile = in.readString();
        sSenderName = in.readString();
        sTicketStatus = in.readString();
        sTotalFare = in.readString();
        sTo = in.readString();
        // The AccessRoles class loader is passed so the class name written by writeParcelable can
        // be resolved when unmarshalling.
        accessRoles = in.readParcelable(AccessRoles.class.getClassLoader());
    }
}
