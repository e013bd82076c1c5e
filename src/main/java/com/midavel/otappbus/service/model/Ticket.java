/*
 * Carries one ticket as 27 String fields, among them keys, ids, device and location values, fare,
 * mobile, travel date, passengers, stations and status. It has no JSON annotations, so any Gson
 * mapping goes purely by field name. Values come in through the positional constructor or the
 * setters, and nothing checks their format or presence. The object can cross between Android
 * components as a Parcelable, with writeToParcel and the Parcel constructor handling the fields in
 * declaration order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain holder with no behaviour beyond access and parcelling. equals and hashCode are not
 * overridden, so two Tickets with identical fields still compare unequal and hash differently.
 */
public class Ticket implements Parcelable {

    /**
     * All fields are package-private, so code in the same package can set them directly without
     * the setters. Values such as sSingleFare, sPassengers and the coordinates are held as text,
     * so any arithmetic on them needs parsing first.
     */
    String sKey;
    String sOwnerId;
    String sAgentId;
    String sAuthKey;
    String sIMEI;
    String sLatitude;
    String sLongitude;
    String sIP;
    String sApiKey;
    String sAppVersion;
    String sIsFrom;
    String sLbId;
    String sLocalHash;
    String sTicketNo;
    String sPbiiId;
    String sColonPoint;
    String sCurrencyId;
    String sSubId;
    String sSingleFare;
    String sMobile;
    String sTravelDate;
    String sCreatedRow;
    String sPassengers;
    String sFromStation;
    String sToStation;
    String sRSD;
    String sTicketStatus;

    /**
     * Assigns each argument to the field of the same name, in declaration order. With 27 String
     * parameters the compiler cannot catch two swapped arguments, so each position must match the
     * field list.
     */
    public Ticket(String sKey, String sOwnerId, String sAgentId, String sAuthKey, String sIMEI, String sLatitude, String sLongitude, String sIP, String sApiKey, String sAppVersion, String sIsFrom, String sLbId, String sLocalHash, String sTicketNo, String sPbiiId, String sColonPoint, String sCurrencyId, String sSubId, String sSingleFare, String sMobile, String sTravelDate, String sCreatedRow, String sPassengers, String sFromStation, String sToStation, String sRSD, String sTicketStatus) {
        this.sKey = sKey;
        this.sOwnerId = sOwnerId;
        this.sAgentId = sAgentId;
        this.sAuthKey = sAuthKey;
        this.sIMEI = sIMEI;
        this.sLatitude = sLatitude;
        this.sLongitude = sLongitude;
        this.sIP = sIP;
        this.sApiKey = sApiKey;
        this.sAppVersion = sAppVersion;
        this.sIsFrom = sIsFrom;
        this.sLbId = sLbId;
        this.sLocalHash = sLocalHash;
        this.sTicketNo = sTicketNo;
        this.sPbiiId = sPbiiId;
        this.sColonPoint = sColonPoint;
        this.sCurrencyId = sCurrencyId;
        this.sSubId = sSubId;
        this.sSingleFare = sSingleFare;
        this.sMobile = sMobile;
        this.sTravelDate = sTravelDate;
        this.sCreatedRow = sCreatedRow;
        this.sPassengers = sPassengers;
        this.sFromStation = sFromStation;
        this.sToStation = sToStation;
        this.sRSD = sRSD;
        this.sTicketStatus = sTicketStatus;
    }


    /**
     * Leaves every field null until the setters fill it; nothing checks later that the needed
     * values were set.
     */
    public Ticket() {
    }

    /**
     * The getters and setters below store and return references as they are, with no trimming,
     * checks or defaults.
     */
    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public String getsOwnerId() {
        return sOwnerId;
    }

    public void setsOwnerId(String sOwnerId) {
        this.sOwnerId = sOwnerId;
    }

    public String getsAgentId() {
        return sAgentId;
    }

    public void setsAgentId(String sAgentId) {
        this.sAgentId = sAgentId;
    }

    public String getsAuthKey() {
        return sAuthKey;
    }

    public void setsAuthKey(String sAuthKey) {
        this.sAuthKey = sAuthKey;
    }

    public String getsIMEI() {
        return sIMEI;
    }

    public void setsIMEI(String sIMEI) {
        this.sIMEI = sIMEI;
    }

    public String getsLatitude() {
        return sLatitude;
    }

    public void setsLatitude(String sLatitude) {
        this.sLatitude = sLatitude;
    }

    public String getsLongitude() {
        return sLongitude;
    }

    public void setsLongitude(String sLongitude) {
        this.sLongitude = sLongitude;
    }

    public String getsIP() {
        return sIP;
    }

    public void setsIP(String sIP) {
        this.sIP = sIP;
    }

    public String getsApiKey() {
        return sApiKey;
    }

    public void setsApiKey(String sApiKey) {
        this.sApiKey = sApiKey;
    }

    public String getsAppVersion() {
        return sAppVersion;
    }

    public void setsAppVersion(String sAppVersion) {
        this.sAppVersion = sAppVersion;
    }

    public String getsIsFrom() {
        return sIsFrom;
    }

    public void setsIsFrom(String sIsFrom) {
        this.sIsFrom = sIsFrom;
    }

    public String getsLbId() {
        return sLbId;
    }

    public void setsLbId(String sLbId) {
        this.sLbId = sLbId;
    }

    public String getsLocalHash() {
        return sLocalHash;
    }

    public void setsLocalHash(String sLocalHash) {
        this.sLocalHash = sLocalHash;
    }

    public String getsTicketNo() {
        return sTicketNo;
    }

    public void setsTicketNo(String sTicketNo) {
        this.sTicketNo = sTicketNo;
    }

    public String getsPbiiId() {
        return sPbiiId;
    }

    public void setsPbiiId(String sPbiiId) {
        this.sPbiiId = sPbiiId;
    }

    public String getsColonPoint() {
        return sColonPoint;
    }

    public void setsColonPoint(String sColonPoint) {
        this.sColonPoint = sColonPoint;
    }

    public String getsCurrencyId() {
        return sCurrencyId;
    }

    public void setsCurrencyId(String sCurrencyId) {
        this.sCurrencyId = sCurrencyId;
    }

    public String getsSubId() {
        return sSubId;
    }

    public void setsSubId(String sSubId) {
        this.sSubId = sSubId;
    }

    /**
     * Returns the stored text unparsed, so it can be null on an instance built with the empty
     * constructor.
     */
    public String getsSingleFare() {
        return sSingleFare;
    }

    public void setsSingleFare(String sSingleFare) {
        this.sSingleFare = sSingleFare;
    }

    public String getsMobile() {
        return sMobile;
    }

    public void setsMobile(String sMobile) {
        this.sMobile = sMobile;
    }

    public String getsTravelDate() {
        return sTravelDate;
    }

    public void setsTravelDate(String sTravelDate) {
        this.sTravelDate = sTravelDate;
    }

    public String getsCreatedRow() {
        return sCreatedRow;
    }

    public void setsCreatedRow(String sCreatedRow) {
        this.sCreatedRow = sCreatedRow;
    }

    public String getsPassengers() {
        return sPassengers;
    }

    public void setsPassengers(String sPassengers) {
        this.sPassengers = sPassengers;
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

    public String getsRSD() {
        return sRSD;
    }

    public void setsRSD(String sRSD) {
        this.sRSD = sRSD;
    }

    public String getsTicketStatus() {
        return sTicketStatus;
    }

    public void setsTicketStatus(String sTicketStatus) {
        this.sTicketStatus = sTicketStatus;
    }

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 27 strings in declaration order and ignores the flags argument; null strings are
     * allowed. Ticket(Parcel) reads by position only, so a field added, removed or moved here must
     * change there at the same place.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.sKey);
        parcel.writeString(this.sOwnerId);
        parcel.writeString(this.sAgentId);
        parcel.writeString(this.sAuthKey);
        parcel.writeString(this.sIMEI);
        parcel.writeString(this.sLatitude);
        parcel.writeString(this.sLongitude);
        parcel.writeString(this.sIP);
        parcel.writeString(this.sApiKey);
        parcel.writeString(this.sAppVersion);
        parcel.writeString(this.sIsFrom);
        parcel.writeString(this.sLbId);
        parcel.writeString(this.sLocalHash);
        parcel.writeString(this.sTicketNo);
        parcel.writeString(this.sPbiiId);
        parcel.writeString(this.sColonPoint);
        parcel.writeString(this.sCurrencyId);
        parcel.writeString(this.sSubId);
        parcel.writeString(this.sSingleFare);
        parcel.writeString(this.sMobile);
        parcel.writeString(this.sTravelDate);
        parcel.writeString(this.sCreatedRow);
        parcel.writeString(this.sPassengers);
        parcel.writeString(this.sFromStation);
        parcel.writeString(this.sToStation);
        parcel.writeString(this.sRSD);
        parcel.writeString(this.sTicketStatus);
    }

    /**
     * Android finds this public static CREATOR by name to rebuild Ticket objects from a Parcel.
     */
    public static final Parcelable.Creator<Ticket> CREATOR = new Parcelable.Creator<Ticket>() {

        @Override
        public Ticket createFromParcel(Parcel parcel) {
            return new Ticket(parcel);
        }

        @Override
        public Ticket[] newArray(int i) {
            return new Ticket[i];
        }
    };

    /**
     * Mirrors writeToParcel line for line, because the Parcel carries no field names. For example,
     * if the read for sAgentId were removed, sAuthKey would receive the agent id, sIMEI the auth
     * key, and every later field the value meant for the one before it.
     */
    protected Ticket(Parcel parcel) {
        this.sKey = parcel.readString();
        this.sOwnerId = parcel.readString();
        this.sAgentId = parcel.readString();
        this.sAuthKey = parcel.readString();
        this.sIMEI = parcel.readString();
        this.sLatitude = parcel.readString();
        this.sLongitude = parcel.readString();
        this.sIP = parcel.readString();
        this.sApiKey = parcel.readString();
        this.sAppVersion = parcel.readString();
        this.sIsFrom = parcel.readString();
        this.sLbId = parcel.readString();
        this.sLocalHash = parcel.readString();
        this.sTicketNo = parcel.readString();
        this.sPbiiId = parcel.readString();
        this.sColonPoint = parcel.readString();
        this.sCurrencyId = parcel.readString();
        this.sSubId = parcel.readString();
        this.sSingleFare = parcel.readString();
        this.sMobile = parcel.readString();
        this.sTravelDate = parcel.readString();
        this.sCreatedRow = parcel.readString();
        this.sPassengers = parcel.readString();
        this.sFromStation = parcel.readString();
        this.sToStation = parcel.readString();
        this.sRSD = parcel.readString();
        this.sTicketStatus = parcel.readString();
    }
}
