/*
 * Wraps a JSON response that holds a numeric status and message, booking-level strings such as
 * payment, timing and contact details, and two nested DuplicateTicket objects under booking_info
 * and return_booking_info. Gson fills the fields from their @SerializedName keys and builds the
 * nested tickets from DuplicateTicket's own annotated fields. For Parcel transfer, writeToParcel
 * and the protected Parcel constructor keep one shared order. The nested tickets are written
 * through their own writeToParcel and rebuilt via DuplicateTicket.CREATOR. Either nested ticket
 * may be null, and writeParcelable and readParcelable carry that null through.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DuplicateTicketDetails implements Parcelable {

    /**
     * sStatus is an int, so a missing "status" key leaves it at 0 rather than null, unlike the
     * String fields in this class.
     */
    @SerializedName("status")
    int sStatus;
    @SerializedName("message")
    String sMessage;
    @SerializedName("tkt_status")
    String sTicketStatus;
    @SerializedName("booking_id")
    String sBookingId;
    @SerializedName("pay_mode")
    String sPayMode;
    @SerializedName("booking_time")
    String sBookingTime;
    @SerializedName("cancelled_time")
    String sCancelledTime;
    @SerializedName("refunded_time")
    String sRefundedTime;
    @SerializedName("phone")
    String sPhone;
    @SerializedName("email")
    String sEmail;
    @SerializedName("booked_by")
    String sBookedBy;
    @SerializedName("pay_stat")
    String sPayStat;
    @SerializedName("booking_type")
    String sBookingType;
    @SerializedName("offline_id")
    String sOfflineId;
    @SerializedName("final_fare")
    String sFinalFare;
    @SerializedName("tra_id")
    String sTRAID;
    /**
     * sTRAURL is not a constructor parameter, so instances made with the public constructor hold
     * null here until setsTRAURL is called. It is still written to and read from the Parcel.
     */
    @SerializedName("tra_url")
    String sTRAURL;
    @SerializedName("agent_phone")
    String agent_phone;

    /**
     * Gson parses the nested JSON object into a DuplicateTicket using that class's annotations. If
     * the key is absent, the field stays null.
     */
    @SerializedName("booking_info")
    DuplicateTicket duplicateTicket;

    /**
     * Has the same type as duplicateTicket. Nothing in this class requires it to be set, and a
     * null value survives the Parcel round trip as null.
     */
    @SerializedName("return_booking_info")
    DuplicateTicket returnDuplicateTicket;


    /**
     * The parameter order differs from the Parcel order: the two tickets come before agent_phone,
     * and sTRAURL is absent. Callers must therefore follow this signature rather than the field
     * layout.
     */
    public DuplicateTicketDetails(int sStatus, String sMessage, String sTicketStatus, String sBookingId, String sPayMode, String sBookingTime, String sCancelledTime, String sRefundedTime, String sPhone, String sEmail, String sBookedBy, String sPayStat, String sBookingType, String sOfflineId, String sFinalFare, String sTRAID, DuplicateTicket duplicateTicket, DuplicateTicket returnDuplicateTicket, String agent_phone) {
        this.sStatus = sStatus;
        this.sMessage = sMessage;
        this.sTicketStatus = sTicketStatus;
        this.sBookingId = sBookingId;
        this.sPayMode = sPayMode;
        this.sBookingTime = sBookingTime;
        this.sCancelledTime = sCancelledTime;
        this.sRefundedTime = sRefundedTime;
        this.sPhone = sPhone;
        this.sEmail = sEmail;
        this.sBookedBy = sBookedBy;
        this.sPayStat = sPayStat;
        this.sBookingType = sBookingType;
        this.sOfflineId = sOfflineId;
        this.sFinalFare = sFinalFare;
        this.sTRAID = sTRAID;
        this.duplicateTicket = duplicateTicket;
        this.returnDuplicateTicket = returnDuplicateTicket;
        this.agent_phone = agent_phone;
    }

    /**
     * Reads in exactly the order writeToParcel writes: one int, 16 strings (sMessage through
     * sTRAURL), the two tickets, then agent_phone.
     */
    protected DuplicateTicketDetails(Parcel in) {
        sStatus = in.readInt();
        sMessage = in.readString();
        sTicketStatus = in.readString();
        sBookingId = in.readString();
        sPayMode = in.readString();
        sBookingTime = in.readString();
        sCancelledTime = in.readString();
        sRefundedTime = in.readString();
        sPhone = in.readString();
        sEmail = in.readString();
        sBookedBy = in.readString();
        sPayStat = in.readString();
        sBookingType = in.readString();
        sOfflineId = in.readString();
        sFinalFare = in.readString();
        sTRAID = in.readString();
        sTRAURL = in.readString();
        // readParcelable reads the class name written by writeParcelable and uses the given class
        // loader to find DuplicateTicket.CREATOR. A ticket written as null reads back as null.
        duplicateTicket = in.readParcelable(DuplicateTicket.class.getClassLoader());
        returnDuplicateTicket = in.readParcelable(DuplicateTicket.class.getClassLoader());
        agent_phone = in.readString();
    }

    public int getsStatus() {
        return sStatus;
    }

    public void setsStatus(int sStatus) {
        this.sStatus = sStatus;
    }

    public String getsMessage() {
        return sMessage;
    }

    public void setsMessage(String sMessage) {
        this.sMessage = sMessage;
    }

    public String getsTicketStatus() {
        return sTicketStatus;
    }

    public void setsTicketStatus(String sTicketStatus) {
        this.sTicketStatus = sTicketStatus;
    }

    public String getsBookingId() {
        return sBookingId;
    }

    public void setsBookingId(String sBookingId) {
        this.sBookingId = sBookingId;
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

    public String getsCancelledTime() {
        return sCancelledTime;
    }

    public void setsCancelledTime(String sCancelledTime) {
        this.sCancelledTime = sCancelledTime;
    }

    public String getsRefundedTime() {
        return sRefundedTime;
    }

    public void setsRefundedTime(String sRefundedTime) {
        this.sRefundedTime = sRefundedTime;
    }

    public String getsPhone() {
        return sPhone;
    }

    public void setsPhone(String sPhone) {
        this.sPhone = sPhone;
    }

    public String getsEmail() {
        return sEmail;
    }

    public void setsEmail(String sEmail) {
        this.sEmail = sEmail;
    }

    public String getsBookedBy() {
        return sBookedBy;
    }

    public void setsBookedBy(String sBookedBy) {
        this.sBookedBy = sBookedBy;
    }

    public String getsPayStat() {
        return sPayStat;
    }

    public void setsPayStat(String sPayStat) {
        this.sPayStat = sPayStat;
    }

    public String getsBookingType() {
        return sBookingType;
    }

    public void setsBookingType(String sBookingType) {
        this.sBookingType = sBookingType;
    }

    public String getsOfflineId() {
        return sOfflineId;
    }

    public void setsOfflineId(String sOfflineId) {
        this.sOfflineId = sOfflineId;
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

    /**
     * Returns the nested ticket itself rather than a copy, so edits made through it change this
     * object.
     */
    public DuplicateTicket getDuplicateTicket() {
        return duplicateTicket;
    }

    public void setDuplicateTicket(DuplicateTicket duplicateTicket) {
        this.duplicateTicket = duplicateTicket;
    }

    public DuplicateTicket getReturnDuplicateTicket() {
        return returnDuplicateTicket;
    }

    public void setReturnDuplicateTicket(DuplicateTicket returnDuplicateTicket) {
        this.returnDuplicateTicket = returnDuplicateTicket;
    }

    public String getAgent_phone() {
        return agent_phone;
    }

    public void setAgent_phone(String agent_phone) {
        this.agent_phone = agent_phone;
    }

    /**
     * Android calls createFromParcel to rebuild the object through the protected constructor.
     * newArray only allocates an array whose slots are all null.
     */
    public static final Creator<DuplicateTicketDetails> CREATOR = new Creator<DuplicateTicketDetails>() {
        @Override
        public DuplicateTicketDetails createFromParcel(Parcel in) {
            return new DuplicateTicketDetails(in);
        }

        @Override
        public DuplicateTicketDetails[] newArray(int size) {
            return new DuplicateTicketDetails[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means no file descriptors are among the contents, and each nested DuplicateTicket also
        // reports 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // sStatus goes first as an int, matching the readInt at the start of the Parcel
        // constructor. flags are passed on to each nested ticket's writeParcelable.
        dest.writeInt(sStatus);
        dest.writeString(sMessage);
        dest.writeString(sTicketStatus);
        dest.writeString(sBookingId);
        dest.writeString(sPayMode);
        dest.writeString(sBookingTime);
        dest.writeString(sCancelledTime);
        dest.writeString(sRefundedTime);
        dest.writeString(sPhone);
        dest.writeString(sEmail);
        dest.writeString(sBookedBy);
        dest.writeString(sPayStat);
        dest.writeString(sBookingType);
        dest.writeString(sOfflineId);
        dest.writeString(sFinalFare);
        dest.writeString(sTRAID);
        dest.writeString(sTRAURL);
        // writeParcelable records the object's class name before its fields, so the reader can
        // find the right CREATOR. The two tickets must stay in this order to match the two
        // readParcelable calls.
        dest.writeParcelable(duplicateTicket, flags);
        dest.writeParcelable(returnDuplicateTicket, flags);
        dest.writeString(agent_phone);
    }

    /**
     * sTRAURL is the last of the 16 strings written after sStatus. Its accessors can sit anywhere
     * in the class, but its writeString and readString calls must keep their place.
     */
    public String getsTRAURL() {
        return sTRAURL;
    }

    public void setsTRAURL(String sTRAURL) {
        this.sTRAURL = sTRAURL;
    }
}
