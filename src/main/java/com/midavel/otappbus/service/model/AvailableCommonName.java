/*
 * Models one priced item reply from Gson: identifiers and names, part number, and pricing fields
 * such as unit price, margin, final price, FOB price in USD, overhead and a USD conversion, every
 * one held as a string. No arithmetic happens here, so whoever uses the values must parse them and
 * handle null or non-numeric text. toString returns the common name for display, and the eleven
 * fields pass through a Parcel in one fixed order shared by writeToParcel and the Parcel
 * constructor.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableCommonName implements Parcelable {

    @SerializedName("sid")
    String sId;
    @SerializedName("common_name")
    String sCommonName;
    @SerializedName("invoice_name")
    String sInvoiceName;
    @SerializedName("part_no")
    String sPartNo;
    /**
     * Prices and margins stay as raw strings, so formatting such as decimal separators is kept
     * exactly as the server sent it.
     */
    @SerializedName("unit_price")
    String sUnitPrice;
    @SerializedName("qty_type")
    String sQuantityType;
    @SerializedName("sales_margin")
    String sSalesMargin;
    @SerializedName("final_sales_price")
    String sFinalSalesPrice;
    @SerializedName("unit_price_fob_usd")
    String sUnitPriceFobUsd;
    @SerializedName("overhead")
    String sOverhead;
    @SerializedName("usd_mt_conversion")
    String sUsdMtConversion;

    /**
     * Eleven same-typed String parameters: passing them out of order compiles but mixes values, so
     * match this sequence exactly (id, common name, invoice name, part number, unit price,
     * quantity type, margin, final price, FOB price, overhead, conversion).
     */
    public AvailableCommonName(String sId, String sCommonName, String sInvoiceName, String sPartNo, String sUnitPrice, String sQuantityType, String sSalesMargin, String sFinalSalesPrice, String sUnitPriceFobUsd, String sOverhead, String sUsdMtConversion) {
        this.sId = sId;
        this.sCommonName = sCommonName;
        this.sInvoiceName = sInvoiceName;
        this.sPartNo = sPartNo;
        this.sUnitPrice = sUnitPrice;
        this.sQuantityType = sQuantityType;
        this.sSalesMargin = sSalesMargin;
        this.sFinalSalesPrice = sFinalSalesPrice;
        this.sUnitPriceFobUsd = sUnitPriceFobUsd;
        this.sOverhead = sOverhead;
        this.sUsdMtConversion = sUsdMtConversion;
    }

    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getsCommonName() {
        return sCommonName;
    }

    public void setsCommonName(String sCommonName) {
        this.sCommonName = sCommonName;
    }

    public String getsInvoiceName() {
        return sInvoiceName;
    }

    public void setsInvoiceName(String sInvoiceName) {
        this.sInvoiceName = sInvoiceName;
    }

    public String getsPartNo() {
        return sPartNo;
    }

    public void setsPartNo(String sPartNo) {
        this.sPartNo = sPartNo;
    }

    public String getsUnitPrice() {
        return sUnitPrice;
    }

    public void setsUnitPrice(String sUnitPrice) {
        this.sUnitPrice = sUnitPrice;
    }

    public String getsQuantityType() {
        return sQuantityType;
    }

    public void setsQuantityType(String sQuantityType) {
        this.sQuantityType = sQuantityType;
    }

    public String getsSalesMargin() {
        return sSalesMargin;
    }

    public void setsSalesMargin(String sSalesMargin) {
        this.sSalesMargin = sSalesMargin;
    }

    public String getsFinalSalesPrice() {
        return sFinalSalesPrice;
    }

    public void setsFinalSalesPrice(String sFinalSalesPrice) {
        this.sFinalSalesPrice = sFinalSalesPrice;
    }

    public String getsUnitPriceFobUsd() {
        return sUnitPriceFobUsd;
    }

    public void setsUnitPriceFobUsd(String sUnitPriceFobUsd) {
        this.sUnitPriceFobUsd = sUnitPriceFobUsd;
    }

    public String getsOverhead() {
        return sOverhead;
    }

    public void setsOverhead(String sOverhead) {
        this.sOverhead = sOverhead;
    }

    public String getsUsdMtConversion() {
        return sUsdMtConversion;
    }

    public void setsUsdMtConversion(String sUsdMtConversion) {
        this.sUsdMtConversion = sUsdMtConversion;
    }

    @Override
    public String toString() {
        // Returns only the common name, which is null when the reply lacked common_name.
        return sCommonName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the eleven strings in field order; writeString accepts null, and readString in the
     * Parcel constructor returns it as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(sId);
        parcel.writeString(sCommonName);
        parcel.writeString(sInvoiceName);
        parcel.writeString(sPartNo);
        parcel.writeString(sUnitPrice);
        parcel.writeString(sQuantityType);
        parcel.writeString(sSalesMargin);
        parcel.writeString(sFinalSalesPrice);
        parcel.writeString(sUnitPriceFobUsd);
        parcel.writeString(sOverhead);
        parcel.writeString(sUsdMtConversion);
    }

    /**
     * Mirrors writeToParcel position by position; inserting a field in one method but not at the
     * same index in the other shifts every later value.
     */
    protected AvailableCommonName(Parcel in) {
        sId = in.readString();
        sCommonName = in.readString();
        sInvoiceName = in.readString();
        sPartNo = in.readString();
        sUnitPrice = in.readString();
        sQuantityType = in.readString();
        sSalesMargin = in.readString();
        sFinalSalesPrice = in.readString();
        sUnitPriceFobUsd = in.readString();
        sOverhead = in.readString();
        sUsdMtConversion = in.readString();
    }

    /**
     * Android looks up this static CREATOR when rebuilding from a Parcel; createFromParcel only
     * delegates and newArray only allocates.
     */
    public static final Creator<AvailableCommonName> CREATOR = new Creator<AvailableCommonName>() {
        @Override
        public AvailableCommonName createFromParcel(Parcel in) {
            return new AvailableCommonName(in);
        }

        @Override
        public AvailableCommonName[] newArray(int size) {
            return new AvailableCommonName[size];
        }
    };
}
