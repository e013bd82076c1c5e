/*
 * Models the JSON answer to a reserve or hold request: a numeric status, a message, an error code,
 * ticket details, a nested AccessRoles object and a URL string, all mapped by Gson through the
 * keys on each field. It does not implement Parcelable, so it cannot be put into a Bundle as a
 * parcel the way the other models here can.
 */
package com.midavel.otappbus.service.model;

import com.google.gson.annotations.SerializedName;

public class ReserveHoldResponse {
    /**
     * A primitive int, so an absent "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    private int Status;
    @SerializedName("message")
    private String sMessage;
    @SerializedName("error")
    private String sErrorCode;
    /**
     * These fields have no access modifier and are package-private, so other classes in this
     * package can read or change them without the getters.
     */
    @SerializedName("tkt_status")
    String sTicketStatus;
    @SerializedName("booking_id")
    String sTicketNo;
    @SerializedName("pay_mode")
    String sPayMode;
    @SerializedName("booking_time")
    String sBookingTime;
    @SerializedName("confirmed_time")
    String sConfirmTime;
    @SerializedName("tra_id")
    String sTRAId;
    /**
     * Deserialized from a nested JSON object under "access_roles"; it stays null if the key is
     * missing.
     */
    @SerializedName("access_roles")
    AccessRoles accessRoles;
    @SerializedName("tra_url")
    String tra_url;

    /**
     * Eleven arguments in field order; nine are Strings, so passing two of them in the wrong
     * places compiles without complaint.
     */
    public ReserveHoldResponse(int status, String sMessage, String sErrorCode, String sTicketStatus, String sTicketNo, String sPayMode, String sBookingTime, String sConfirmTime, String sTRAId, AccessRoles accessRoles, String tra_url) {
        Status = status;
        this.sMessage = sMessage;
        this.sErrorCode = sErrorCode;
        this.sTicketStatus = sTicketStatus;
        this.sTicketNo = sTicketNo;
        this.sPayMode = sPayMode;
        this.sBookingTime = sBookingTime;
        this.sConfirmTime = sConfirmTime;
        this.sTRAId = sTRAId;
        this.accessRoles = accessRoles;
        this.tra_url = tra_url;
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

    public String getsConfirmTime() {
        return sConfirmTime;
    }

    public void setsConfirmTime(String sConfirmTime) {
        this.sConfirmTime = sConfirmTime;
    }

    public String getsTRAId() {
        return sTRAId;
    }

    public void setsTRAId(String sTRAId) {
        this.sTRAId = sTRAId;
    }

    public AccessRoles getAccessRoles() {
        return accessRoles;
    }

    public void setAccessRoles(AccessRoles accessRoles) {
        this.accessRoles = accessRoles;
    }

    public String getTra_url() {
        return tra_url;
    }

    public void setTra_url(String tra_url) {
        this.tra_url = tra_url;
    }
}
