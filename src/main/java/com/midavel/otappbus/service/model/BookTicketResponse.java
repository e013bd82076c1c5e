/*
 * Carries the result of a ticket booking request as decoded by Gson. It holds the status, message
 * text, error code, ticket number and status, pay mode, booking time, fare, related identifiers
 * and URLs, access roles, and booking details for the outbound trip and an optional return trip.
 * The nested AccessRoles and NormalTicketBooking objects travel as Parcelables, so the whole reply
 * can be handed between Android components intact. writeToParcel and the Parcel constructor list
 * the fields in the same order, which differs from the declaration order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BookTicketResponse implements Parcelable {
    @SerializedName("status")
    private int Status;
    @SerializedName("message")
    private String sMessage;
    @SerializedName("error")
    private String sErrorCode;
    @SerializedName("tkt_status")
    String sTicketStatus;
    /**
     * The JSON key "booking_id" fills this field, so the ticket number returned by getsTicketNo is
     * the server's booking id.
     */
    @SerializedName("booking_id")
    String sTicketNo;
    @SerializedName("pay_mode")
    String sPayMode;
    @SerializedName("booking_time")
    String sBookingTime;
    @SerializedName("access_roles")
    AccessRoles accessRoles;
    @SerializedName("booking_info")
    NormalTicketBooking ticketDetails;
    @SerializedName("return_booking_info")
    NormalTicketBooking returnTicketDetails;
    @SerializedName("sw_message")
    private String sw_message;
    /**
     * With no annotation, Gson matches this field by its own name "sUrl". Both constructors shown
     * overwrite the "" initializer, taking sUrl from their argument or from the Parcel.
     */
    String sUrl = "";
    @SerializedName("tra_id")
    String sTRAID;
    @SerializedName("tra_url")
    String sTRA_URL;
    @SerializedName("final_fare")
    String sFinalFare;
    @SerializedName("agent_phone")
    String agent_phone;

    /**
     * The parameter order differs from the field order: sUrl comes before accessRoles, and
     * sTRA_URL and sw_message come last. Callers must pass arguments by position with care; for
     * example, sFinalFare is the thirteenth argument and sTRA_URL the fifteenth.
     */
    public BookTicketResponse(int status, String sMessage, String sErrorCode, String sTicketStatus, String sTicketNo, String sPayMode, String sBookingTime, String sUrl, AccessRoles accessRoles, NormalTicketBooking ticketDetails, NormalTicketBooking returnTicketDetails,String sTRAID,String sFinalFare,String agent_phone, String sTRA_URL,String sw_message) {
        Status = status;
        this.sMessage = sMessage;
        this.sErrorCode = sErrorCode;
        this.sTicketStatus = sTicketStatus;
        this.sTicketNo = sTicketNo;
        this.sPayMode = sPayMode;
        this.sBookingTime = sBookingTime;
        this.sUrl = sUrl;
        this.accessRoles = accessRoles;
        this.ticketDetails = ticketDetails;
        this.returnTicketDetails = returnTicketDetails;
        this.sTRAID = sTRAID;
        this.sTRA_URL = sTRA_URL;
        this.sFinalFare = sFinalFare;
        this.agent_phone = agent_phone;
        this.sw_message = sw_message;
    }

    /**
     * Reads back in exactly the order writeToParcel writes. sw_message comes right after sMessage
     * here even though it is declared later. Any change to one sequence must be mirrored in the
     * other, or every later field shifts.
     */
    protected BookTicketResponse(Parcel in) {
        Status = in.readInt();
        sMessage = in.readString();
        sw_message = in.readString();
        sErrorCode = in.readString();
        sTicketStatus = in.readString();
        sTicketNo = in.readString();
        sPayMode = in.readString();
        sBookingTime = in.readString();
        sUrl = in.readString();
        // readParcelable uses the given class loader to find the nested type. A null written by
        // writeParcelable comes back as null, so a booking with no return details stays without
        // them.
        accessRoles = in.readParcelable(AccessRoles.class.getClassLoader());
        ticketDetails = in.readParcelable(NormalTicketBooking.class.getClassLoader());
        returnTicketDetails = in.readParcelable(NormalTicketBooking.class.getClassLoader());
        sTRAID = in.readString();
        sTRA_URL = in.readString();
        sFinalFare = in.readString();
        agent_phone = in.readString();
    }

    /**
     * Android finds this creator by name to rebuild a BookTicketResponse from a Parcel and to size
     * arrays of them.
     */
    public static final Creator<BookTicketResponse> CREATOR = new Creator<BookTicketResponse>() {
        @Override
        public BookTicketResponse createFromParcel(Parcel in) {
            return new BookTicketResponse(in);
        }

        @Override
        public BookTicketResponse[] newArray(int size) {
            return new BookTicketResponse[size];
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

    public String getsErrorCode() {
        return sErrorCode;
    }

    public void setsErrorCode(String sErrorCode) {
        this.sErrorCode = sErrorCode;
    }

    public String getsTicketStatus() {
        return sTicketStatus;
    }

    public void setsTicketStatus(String sTicketStatus) {
        this.sTicketStatus = sTicketStatus;
    }

    public String getsTicketNo() {
        return sTicketNo;
    }

    public void setsTicketNo(String sTicketNo) {
        this.sTicketNo = sTicketNo;
    }

    public String getsPayMode() {
        return sPayMode;
    }

    public void setsPayMode(String sPayMode) {
        this.sPayMode = sPayMode;
    }

    public String getsBookingTime() {
        return sBookingTime;
    }

    public void setsBookingTime(String sBookingTime) {
        this.sBookingTime = sBookingTime;
    }

    public String getsUrl() {
        return sUrl;
    }

    public void setsUrl(String sUrl) {
        this.sUrl = sUrl;
    }

    public AccessRoles getAccessRoles() {
        return accessRoles;
    }

    public void setAccessRoles(AccessRoles accessRoles) {
        this.accessRoles = accessRoles;
    }

    public NormalTicketBooking getTicketDetails() {
        return ticketDetails;
    }

    public void setTicketDetails(NormalTicketBooking ticketDetails) {
        this.ticketDetails = ticketDetails;
    }

    public NormalTicketBooking getReturnTicketDetails() {
        return returnTicketDetails;
    }

    public void setReturnTicketDetails(NormalTicketBooking returnTicketDetails) {
        this.returnTicketDetails = returnTicketDetails;
    }

    public String getsTRAID() {
        return sTRAID;
    }

    public void setsTRAID(String sTRAID) {
        this.sTRAID = sTRAID;
    }

    public String getsFinalFare() {
        return sFinalFare;
    }

    public void setsFinalFare(String sFinalFare) {
        this.sFinalFare = sFinalFare;
    }

    public String getAgent_phone() {
        return agent_phone;
    }

    public void setAgent_phone(String agent_phone) {
        this.agent_phone = agent_phone;
    }

    public String getsTRA_URL() {
        return sTRA_URL;
    }

    public void setsTRA_URL(String sTRA_URL) {
        this.sTRA_URL = sTRA_URL;
    }

    public String getSw_message() {
        return sw_message;
    }

    public void setSw_message(String sw_message) {
        this.sw_message = sw_message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Status);
        dest.writeString(sMessage);
        dest.writeString(sw_message);
        dest.writeString(sErrorCode);
        dest.writeString(sTicketStatus);
        dest.writeString(sTicketNo);
        dest.writeString(sPayMode);
        dest.writeString(sBookingTime);
        dest.writeString(sUrl);
        // The flags are passed through so nested objects honour the same write flags as this one.
        dest.writeParcelable(accessRoles, flags);
        dest.writeParcelable(ticketDetails, flags);
        dest.writeParcelable(returnTicketDetails, flags);
        dest.writeString(sTRAID);
        dest.writeString(sTRA_URL);
        dest.writeString(sFinalFare);
        dest.writeString(agent_phone);
    }
}
