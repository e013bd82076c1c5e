/*
 * Holds one item record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. Each of the eleven values, prices and margins included, is kept as a String
 * exactly as received, and nothing here parses it or does arithmetic with it. The object's text
 * form is its invoice name, so anything that renders it through toString shows that field.
 * Parceling writes the fields in declaration order, and the Parcel constructor reads them back in
 * the same order, so those two methods must always change together.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableInvoiceName implements Parcelable {
    /**
     * Gson matches each field by the key string in its annotation, not by the Java name. Renaming
     * a field is harmless, but changing a key string breaks the mapping. A key missing from the
     * payload leaves its field null.
     */
    @SerializedName("sid")
    String sId;
    @SerializedName("common_name")
    String sCommonName;
    @SerializedName("invoice_name")
    String sInvoiceName;
    @SerializedName("part_no")
    String sPartNo;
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
     * Stores each argument as given, with no checks, so null or non-numeric price strings are
     * accepted. The argument order is the same as the parcel order.
     */
    public AvailableInvoiceName(String sId, String sCommonName, String sInvoiceName, String sPartNo, String sUnitPrice, String sQuantityType, String sSalesMargin, String sFinalSalesPrice, String sUnitPriceFobUsd, String sOverhead, String sUsdMtConversion) {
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

    /**
     * Returns the invoice name alone. This is null when the JSON lacked invoice_name, so code that
     * displays the object should expect that.
     */
    @Override
    public String toString() {
        return sInvoiceName;
    }

    /**
     * Android finds this factory only by the exact name CREATOR when it rebuilds the object from a
     * Parcel. createFromParcel hands the work to the Parcel constructor below.
     */
    public static final Creator<AvailableInvoiceName> CREATOR = new Creator<AvailableInvoiceName>() {
        @Override
        public AvailableInvoiceName createFromParcel(Parcel in) {
            return new AvailableInvoiceName(in);
        }

        @Override
        public AvailableInvoiceName[] newArray(int size) {
            return new AvailableInvoiceName[size];
        }
    };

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

    /**
     * Zero means the parcel holds no file descriptors, which is true here because only strings are
     * written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all eleven strings in a fixed order. A null field is written as null and reads back
     * as null. Adding a write here without the matching read shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sId);
        dest.writeString(sCommonName);
        dest.writeString(sInvoiceName);
        dest.writeString(sPartNo);
        dest.writeString(sUnitPrice);
        dest.writeString(sQuantityType);
        dest.writeString(sSalesMargin);
        dest.writeString(sFinalSalesPrice);
        dest.writeString(sUnitPriceFobUsd);
        dest.writeString(sOverhead);
        dest.writeString(sUsdMtConversion);
    }

    /**
     * Reads in exactly the order writeToParcel writes, from sId first to sUsdMtConversion last.
     * For example, swapping the third and fourth reads would put the part number into sInvoiceName
     * and the invoice name into sPartNo, with no error raised.
     */
    protected AvailableInvoiceName(Parcel in) {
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
}
