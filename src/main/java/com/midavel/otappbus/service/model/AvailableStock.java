/*
 * Holds one item record that carries the same eleven JSON-mapped strings as the other item models,
 * plus a twelfth value, sSearchInput, that supplies the object's text form. Gson fills the
 * annotated fields from JSON by key. sSearchInput has no annotation and is normally set through
 * the full constructor or its setter. Parceling writes and reads all twelve strings in declaration
 * order, with sSearchInput last, so a change to one parcel method needs the same change in the
 * other.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableStock implements Parcelable {
    /**
     * Gson reads this field from the key "sid". A payload without that key leaves the field null,
     * as with every annotated field here.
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
    * This field has no annotation, so Gson would match it only by the field name itself. When no
    * such key exists it stays null until the constructor or setsSearchInput sets it.
    */
   String sSearchInput;  // text returned by toString()

    /**
     * Takes every value, the search text included, and stores each one unchecked. Nulls and
     * non-numeric price strings are accepted.
     */
    public AvailableStock(String sId, String sCommonName, String sInvoiceName, String sPartNo, String sUnitPrice, String sQuantityType, String sSalesMargin, String sFinalSalesPrice, String sUnitPriceFobUsd, String sOverhead, String sUsdMtConversion, String sSearchInput) {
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
        this.sSearchInput = sSearchInput;
    }

    /**
     * Leaves all twelve fields null. Gson can build the object through this constructor, and
     * callers can fill values through the setters afterward.
     */
    public AvailableStock() {
    }

    /**
     * The platform finds this factory by the fixed name CREATOR, and createFromParcel hands the
     * work to the protected Parcel constructor.
     */
    public static final Creator<AvailableStock> CREATOR = new Creator<AvailableStock>() {
        @Override
        public AvailableStock createFromParcel(Parcel in) {
            return new AvailableStock(in);
        }

        @Override
        public AvailableStock[] newArray(int size) {
            return new AvailableStock[size];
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

    public String getsSearchInput() {
        return sSearchInput;
    }

    public void setsSearchInput(String sSearchInput) {
        this.sSearchInput = sSearchInput;
    }

    /**
     * Returns the search text rather than any annotated field. It is null for an object made with
     * the no-argument constructor until setsSearchInput is called.
     */
    @Override
    public String toString() {
        return sSearchInput;
    }

    /**
     * Zero is correct because only strings are written, never file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes twelve strings, in declaration order with sSearchInput last. A null field is written
     * and read back as null.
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
        dest.writeString(sSearchInput);
    }

    /**
     * Mirrors writeToParcel read for read. Reading sSearchInput anywhere but last would shift it
     * into another field and move a priced value into the display text.
     */
    protected AvailableStock(Parcel in) {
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
        sSearchInput = in.readString();
    }
}
