/*
 * Holds one item record with the same eleven JSON-mapped string fields and the same parcel layout
 * as the invoice-name model, but its text form is the part number. Gson fills the fields through
 * the annotated keys, and Android moves instances between components through the Parcelable
 * methods. No value is parsed or checked, so numeric-looking fields stay plain strings. The write
 * and read methods share one field order, and that order is the only thing linking them.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailablePartNo implements Parcelable {
    /**
     * The annotation key, such as "sid", is what must match the JSON. A key that is absent leaves
     * its field null.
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
     * Copies the arguments straight into the fields with no validation. Null or empty strings are
     * kept as they are.
     */
    public AvailablePartNo(String sId, String sCommonName, String sInvoiceName, String sPartNo, String sUnitPrice, String sQuantityType, String sSalesMargin, String sFinalSalesPrice, String sUnitPriceFobUsd, String sOverhead, String sUsdMtConversion) {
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
     * Returns only sPartNo. Any code that shows the object through toString gets the part number,
     * or null if part_no was missing.
     */
    @Override
    public String toString() {
        return sPartNo;
    }

    /**
     * Android looks up this exact public static field, CREATOR, when unparceling. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<AvailablePartNo> CREATOR = new Creator<AvailablePartNo>() {
        @Override
        public AvailablePartNo createFromParcel(Parcel in) {
            return new AvailablePartNo(in);
        }

        @Override
        public AvailablePartNo[] newArray(int size) {
            return new AvailablePartNo[size];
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
     * Returns zero because the written content is strings only, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each writeString call must line up one-for-one with a readString in the Parcel constructor.
     * Eleven strings are written, and null values round-trip as null.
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
     * Reads the eleven strings in the same sequence they were written. Moving or dropping a read
     * would silently give every following field its neighbour's value rather than failing.
     */
    protected AvailablePartNo(Parcel in) {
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
