/*
 * Carries one bus running on a route, as Gson reads it from JSON and as Android passes it between
 * components in a Parcel. Gson fills the fields from the keys named in the annotations.
 * writeToParcel then flattens the same fields in a fixed order. The Parcel constructor (reached
 * through CREATOR) and readFromParcel both read them back in that order. The two lists are the
 * only nested data: sub-routes travel as a generic list, and currencies travel as a typed list
 * tied to the AvailableCurrency creator.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EnRouteBus implements Parcelable {
    /**
     * Gson matches each field to the JSON key in its annotation, so the Java name can change
     * freely but the key string must match the incoming JSON. Public fields like this one can be
     * read or changed by any code without going through the setters.
     */
    @SerializedName("lb_id")
    public String sLbId;
    @SerializedName("lb_name")
    public String sLbName;
    @SerializedName("pbi_id")
    public String sPbiId;
    @SerializedName("operator_name")
    public String sOperatorName;
    @SerializedName("operator_phone")
    public String sOperatorPhone;
    @SerializedName("operator_adrs")
    public String sOperatorAddress;
    @SerializedName("operator_tin")
    public String sOperatorTIN;
    /**
     * The element type DefineSubRoute decides how this list is parcelled; see writeToParcel.
     */
    @SerializedName("define_sub_routes")
    public ArrayList<DefineSubRoute> defineSubRoutesArrayList;
    @SerializedName("avail_currency")
    public ArrayList<AvailableCurrency> availableCurrencyArrayList;
    @SerializedName("plate_no")
    public String sPlateNo;
    @SerializedName("coln_point")
    public String sColnPoint;
    /**
     * Kept as the text received; any numeric use must parse it and handle a null or non-numeric
     * value.
     */
    @SerializedName("max_allowed_per_booking")
    public String sMaxAllowedPerBooking;
    @SerializedName("travel_date")
    public String sTravelDate;
    @SerializedName("route_start_date")
    public String sRouteStartDate;
    /**
     * Private, yet Gson still fills it by reflection; other code reaches it only through the
     * getter and setter.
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
     * Returns the name alone, so anything that turns the object into a string, such as a default
     * ArrayAdapter row, shows sLbName; the result is null when the name is unset.
     */
    @Override
    public String toString() {
        return sLbName;
    }

    /**
     * Stores every argument as given. The two lists are kept by reference, so later changes to the
     * caller's lists show up here, and the getters hand back those same objects.
     */
    public EnRouteBus(String sLbId, String sLbName, String sPbiId, String sOperatorName,
                      String sOperatorPhone, String sOperatorAddress, String sOperatorTIN,
                      ArrayList<DefineSubRoute> defineSubRoutesArrayList,
                      ArrayList<AvailableCurrency> availableCurrencyArrayList, String sPlateNo,
                      String sColnPoint, String sMaxAllowedPerBooking, String sTravelDate,
                      String sRouteStartDate, String brand_name, String slogan, String web_url,String app_logo) {
        this.sLbId = sLbId;
        this.sLbName = sLbName;
        this.sPbiId = sPbiId;
        this.sOperatorName = sOperatorName;
        this.sOperatorPhone = sOperatorPhone;
        this.sOperatorAddress = sOperatorAddress;
        this.sOperatorTIN = sOperatorTIN;
        this.defineSubRoutesArrayList = defineSubRoutesArrayList;
        this.availableCurrencyArrayList = availableCurrencyArrayList;
        this.sPlateNo = sPlateNo;
        this.sColnPoint = sColnPoint;
        this.sMaxAllowedPerBooking = sMaxAllowedPerBooking;
        this.sTravelDate = sTravelDate;
        this.sRouteStartDate = sRouteStartDate;
        this.brand_name = brand_name;
        this.slogan = slogan;
        this.web_url = web_url;
        this.app_logo=app_logo;
    }

    public String getsLbId() {
        return sLbId;
    }

    public void setsLbId(String sLbId) {
        this.sLbId = sLbId;
    }

    public String getsLbName() {
        return sLbName;
    }

    public void setsLbName(String sLbName) {
        this.sLbName = sLbName;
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

    public String getsOperatorPhone() {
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

    /**
     * Returns the live list, not a copy; edits made through it change this bus.
     */
    public ArrayList<DefineSubRoute> getDefineSubRoutesArrayList() {
        return defineSubRoutesArrayList;
    }

    public void setDefineSubRoutesArrayList(ArrayList<DefineSubRoute> defineSubRoutesArrayList) {
        this.defineSubRoutesArrayList = defineSubRoutesArrayList;
    }

    public ArrayList<AvailableCurrency> getAvailableCurrencyArrayList() {
        return availableCurrencyArrayList;
    }

    public void setAvailableCurrencyArrayList(ArrayList<AvailableCurrency> availableCurrencyArrayList) {
        this.availableCurrencyArrayList = availableCurrencyArrayList;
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

    public String getApp_logo() {
        return app_logo;
    }

    public void setApp_logo(String app_logo) {
        this.app_logo = app_logo;
    }


    /**
     * Android looks up this static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected Parcel constructor, and newArray returns an
     * array of nulls.
     */
    public static final Parcelable.Creator<EnRouteBus> CREATOR = new Parcelable.Creator<EnRouteBus>() {
        @Override
        public EnRouteBus createFromParcel(Parcel source) {
            return new EnRouteBus(source);
        }

        @Override
        public EnRouteBus[] newArray(int size) {
            return new EnRouteBus[size];
        }
    };

    /**
     * Zero, because none of the written values are file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 18 fields in one fixed order. The Parcel carries no field names, so any change
     * here must be made identically in readFromParcel and the Parcel constructor, or every later
     * value is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sLbId);
        dest.writeString(sLbName);
        dest.writeString(sPbiId);
        dest.writeString(sOperatorName);
        dest.writeString(sOperatorPhone);
        dest.writeString(sOperatorAddress);
        dest.writeString(sOperatorTIN);
        // writeList writes each element with a type tag, so DefineSubRoute must be a type Parcel
        // can write, and reading it back needs that class's loader.
        dest.writeList(defineSubRoutesArrayList);
        // writeTypedList writes no class names and relies on AvailableCurrency.CREATOR on the read
        // side; a null list is written as such and read back as null.
        dest.writeTypedList(availableCurrencyArrayList);
        dest.writeString(sPlateNo);
        dest.writeString(sColnPoint);
        dest.writeString(sMaxAllowedPerBooking);
        dest.writeString(sTravelDate);
        dest.writeString(sRouteStartDate);
        dest.writeString(brand_name);
        dest.writeString(slogan);
        dest.writeString(web_url);
        dest.writeString(app_logo);
    }

    /**
     * Refills an existing instance from a Parcel in the same order as writeToParcel, replacing
     * every field including both lists.
     */
    public void readFromParcel(Parcel in) {
        sLbId = in.readString();
        sLbName = in.readString();
        sPbiId = in.readString();
        sOperatorName = in.readString();
        sOperatorPhone = in.readString();
        sOperatorAddress = in.readString();
        sOperatorTIN = in.readString();
        // readList needs a list to fill and appends to it, so a fresh empty list is made first; a
        // sub-route list that was written as null comes back as this empty list rather than null.
        defineSubRoutesArrayList = new ArrayList<DefineSubRoute>();
        in.readList(defineSubRoutesArrayList, DefineSubRoute.class.getClassLoader());
        // Returns null if the written list was null, unlike the sub-route list above.
        availableCurrencyArrayList = in.createTypedArrayList(AvailableCurrency.CREATOR);
        sPlateNo = in.readString();
        sColnPoint = in.readString();
        sMaxAllowedPerBooking = in.readString();
        sTravelDate = in.readString();
        sRouteStartDate = in.readString();
        brand_name = in.readString();
        slogan = in.readString();
        web_url = in.readString();
        app_logo = in.readString();
    }

    /**
     * Used by CREATOR. It repeats the read order of readFromParcel, so the two must be changed
     * together.
     */
    protected EnRouteBus(Parcel in) {
        this.sLbId = in.readString();
        this.sLbName = in.readString();
        this.sPbiId = in.readString();
        this.sOperatorName = in.readString();
        this.sOperatorPhone = in.readString();
        this.sOperatorAddress = in.readString();
        this.sOperatorTIN = in.readString();
        this.defineSubRoutesArrayList = new ArrayList<DefineSubRoute>();
        in.readList(this.defineSubRoutesArrayList, DefineSubRoute.class.getClassLoader());
        this.availableCurrencyArrayList = in.createTypedArrayList(AvailableCurrency.CREATOR);
        this.sPlateNo = in.readString();
        this.sColnPoint = in.readString();
        this.sMaxAllowedPerBooking = in.readString();
        this.sTravelDate = in.readString();
        this.sRouteStartDate = in.readString();
        brand_name = in.readString();
        slogan = in.readString();
        web_url = in.readString();
        app_logo = in.readString();
    }
}
