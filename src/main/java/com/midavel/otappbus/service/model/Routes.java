/*
 * Holds one route record that Gson decodes from a JSON response, filling each field from its
 * @SerializedName key, and carries that record between Android components as a Parcelable. Fields
 * are read and written through plain getters and setters, except the operator phone getter, which
 * rewrites the stored value. The nested sub-route and currency lists are parcelled by their own
 * CREATORs, so those element types must stay Parcelable. writeToParcel and the Parcel constructor
 * together define one byte layout and must list the fields in the same order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Routes implements Parcelable {

    /**
     * Kept as an int, so a missing "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    int Status;
    @SerializedName("message")
    String sMessage;
    @SerializedName("lb_id")
    String sLbId;
    @SerializedName("pbi_id")
    String sPbiId;
    @SerializedName("operator_name")
    String sOperatorName;
    @SerializedName("operator_phone")
    String sOperatorPhone;
    @SerializedName("operator_adrs")
    String sOperatorAddress;
    @SerializedName("operator_tin")
    String sOperatorTIN;
    @SerializedName("plate_no")
    String sPlateNo;
    @SerializedName("coln_point")
    String sColnPoint;
    /**
     * Stored as a String exactly as it arrives, so any numeric use needs parsing at the caller,
     * with null or non-numeric text handled there.
     */
    @SerializedName("max_allowed_per_booking")
    String sMaxAllowedPerBooking;
    /**
     * Gson fills these lists from JSON arrays; a missing key leaves the list null, not empty, so
     * callers must null-check before iterating.
     */
    @SerializedName("define_sub_routes")
    ArrayList<SubRoutes> subRoutesArrayList;
    @SerializedName("avail_currency")
    ArrayList<AvailableCurrency> availableCurrencyArrayList;
    @SerializedName("travel_date")
    String sTravelDate;
    @SerializedName("route_start_date")
    String sRouteStartDate;

    /**
     * Assigns each argument with no checks; the two lists are stored by reference, so later
     * changes made through the caller's list show up in this object.
     */
    public Routes(int status, String sMessage, String sLbId, String sPbiId, String sOperatorName, String sOperatorPhone, String sOperatorAddress, String sOperatorTIN, String sPlateNo, String sColnPoint, String sMaxAllowedPerBooking, ArrayList<SubRoutes> subRoutesArrayList, ArrayList<AvailableCurrency> availableCurrencyArrayList, String sTravelDate, String sRouteStartDate) {
        Status = status;
        this.sMessage = sMessage;
        this.sLbId = sLbId;
        this.sPbiId = sPbiId;
        this.sOperatorName = sOperatorName;
        this.sOperatorPhone = sOperatorPhone;
        this.sOperatorAddress = sOperatorAddress;
        this.sOperatorTIN = sOperatorTIN;
        this.sPlateNo = sPlateNo;
        this.sColnPoint = sColnPoint;
        this.sMaxAllowedPerBooking = sMaxAllowedPerBooking;
        this.subRoutesArrayList = subRoutesArrayList;
        this.availableCurrencyArrayList = availableCurrencyArrayList;
        this.sTravelDate = sTravelDate;
        this.sRouteStartDate = sRouteStartDate;
    }

    /**
     * Used when Gson builds the object. Every field stays null (Status 0) until set, so
     * getsOperatorPhone returns null on a fresh instance.
     */
    public Routes() {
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

    public String getsLbId() {
        return sLbId;
    }

    public void setsLbId(String sLbId) {
        this.sLbId = sLbId;
    }

    public String getsPbiId() {
        return sPbiId;
    }

    public void setsPbiId(String sPbiId) {
        this.sPbiId = sPbiId;
    }

    public String getsOperatorName() {
        return sOperatorName;
    }

    public void setsOperatorName(String sOperatorName) {
        this.sOperatorName = sOperatorName;
    }

    /**
     * Adds a leading "+" if it is missing, so "700123" becomes "+700123". This writes back to the
     * field, so the stored value and any later parcel hold the prefixed form. Repeat calls add
     * nothing more. A null phone is returned as null.
     */
    public String getsOperatorPhone() {
        if (sOperatorPhone != null && !sOperatorPhone.startsWith("+"))
            sOperatorPhone = "+" + sOperatorPhone;
        return sOperatorPhone;
    }

    public void setsOperatorPhone(String sOperatorPhone) {
        this.sOperatorPhone = sOperatorPhone;
    }

    public String getsOperatorAddress() {
        return sOperatorAddress;
    }

    public void setsOperatorAddress(String sOperatorAddress) {
        this.sOperatorAddress = sOperatorAddress;
    }

    public String getsOperatorTIN() {
        return sOperatorTIN;
    }

    public void setsOperatorTIN(String sOperatorTIN) {
        this.sOperatorTIN = sOperatorTIN;
    }

    public String getsPlateNo() {
        return sPlateNo;
    }

    public void setsPlateNo(String sPlateNo) {
        this.sPlateNo = sPlateNo;
    }

    public String getsColnPoint() {
        return sColnPoint;
    }

    public void setsColnPoint(String sColnPoint) {
        this.sColnPoint = sColnPoint;
    }

    public String getsMaxAllowedPerBooking() {
        return sMaxAllowedPerBooking;
    }

    public void setsMaxAllowedPerBooking(String sMaxAllowedPerBooking) {
        this.sMaxAllowedPerBooking = sMaxAllowedPerBooking;
    }

    public ArrayList<SubRoutes> getSubRoutesArrayList() {
        return subRoutesArrayList;
    }

    public void setSubRoutesArrayList(ArrayList<SubRoutes> subRoutesArrayList) {
        this.subRoutesArrayList = subRoutesArrayList;
    }

    public ArrayList<AvailableCurrency> getAvailableCurrencyArrayList() {
        return availableCurrencyArrayList;
    }

    public void setAvailableCurrencyArrayList(ArrayList<AvailableCurrency> availableCurrencyArrayList) {
        this.availableCurrencyArrayList = availableCurrencyArrayList;
    }

    public String getsTravelDate() {
        return sTravelDate;
    }

    public void setsTravelDate(String sTravelDate) {
        this.sTravelDate = sTravelDate;
    }

    public String getsRouteStartDate() {
        return sRouteStartDate;
    }

    public void setsRouteStartDate(String sRouteStartDate) {
        this.sRouteStartDate = sRouteStartDate;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in a fixed order that the Parcel constructor reads back one for one, so
     * adding or moving a field here without the same change there shifts every later value. The
     * phone is taken from the field, not the getter, so it is written without a "+" unless
     * getsOperatorPhone ran earlier.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.Status);
        parcel.writeString(this.sMessage);
        parcel.writeString(this.sLbId);
        parcel.writeString(this.sPbiId);
        parcel.writeString(this.sOperatorName);
        parcel.writeString(this.sOperatorPhone);
        parcel.writeString(this.sOperatorAddress);
        parcel.writeString(this.sOperatorTIN);
        parcel.writeString(this.sPlateNo);
        parcel.writeString(this.sColnPoint);
        parcel.writeString(this.sMaxAllowedPerBooking);
        // writeTypedList records a null list as a marker that createTypedArrayList turns back into
        // null, so a null list survives the round trip as null.
        parcel.writeTypedList(this.subRoutesArrayList);
        parcel.writeTypedList(this.availableCurrencyArrayList);
        parcel.writeString(this.sTravelDate);
        parcel.writeString(this.sRouteStartDate);
    }

    /**
     * Rebuilds the object from a parcel made by writeToParcel, reading in the same order: the int
     * first, then nine strings, the two typed lists, and finally the two date strings.
     */
    protected Routes(Parcel parcel) {
        this.Status = parcel.readInt();
        this.sMessage = parcel.readString();
        this.sLbId = parcel.readString();
        this.sPbiId = parcel.readString();
        this.sOperatorName = parcel.readString();
        this.sOperatorPhone = parcel.readString();
        this.sOperatorAddress = parcel.readString();
        this.sOperatorTIN = parcel.readString();
        this.sPlateNo = parcel.readString();
        this.sColnPoint = parcel.readString();
        this.sMaxAllowedPerBooking = parcel.readString();
        this.subRoutesArrayList = parcel.createTypedArrayList(SubRoutes.CREATOR);
        this.availableCurrencyArrayList = parcel.createTypedArrayList(AvailableCurrency.CREATOR);
        this.sTravelDate = parcel.readString();
        this.sRouteStartDate = parcel.readString();
    }

    /**
     * The Parcelable framework looks up this field by its exact name CREATOR to rebuild Routes
     * objects and to allocate arrays of them.
     */
    public static final Creator<Routes> CREATOR = new Creator<Routes>() {
        public Routes createFromParcel(Parcel in) {
            return new Routes(in);
        }

        // Only allocates the array; every slot stays null until the framework fills it.
        public Routes[] newArray(int size) {
            return new Routes[size];
        }
    };
}
