/*
 * Holds one spare-part stock record as fourteen string fields. Gson fills those fields from the
 * JSON keys named in the @SerializedName annotations, and Android's Parcel mechanism copies the
 * record between components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so adding, removing or
 * moving a field means changing both together. Values whose keys name prices, margins and
 * quantities are stored as strings, so no number parsing or checking happens here.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SpareInfo implements Parcelable {

    /**
     * Each JSON key maps to the field directly under it. Gson sets these fields by reflection, so
     * the getters and setters play no part in parsing.
     */
    @SerializedName("sid")
    String sId;

    @SerializedName("common_name")
    String sCommonName;

    @SerializedName("invoice_name")
    String sInvoiceName;

    @SerializedName("part_no")
    String sPartNo;

    @SerializedName("chinese_name")
    String sChineseName;

    @SerializedName("english_name")
    String sEnglishName;

    @SerializedName("group_name")
    String sGroupName;

    @SerializedName("equipment_code")
    String sEquipmentCode;

    @SerializedName("equipment_name")
    String sEquipmentName;

    @SerializedName("group_sno")
    String sGroupSNno;

    @SerializedName("last_unit_price")
    String sLastUnitPrice;

    @SerializedName("last_sales_margin")
    String sLastSalesMargin;

    @SerializedName("equipment_quantity")
    String sEquipmentQuantity;

    /**
     * Gson matches keys exactly, so this field stays null unless the JSON carries the key
     * spatr_type spelled as it is here.
     */
    @SerializedName("spatr_type")
    String sSpareType;

    /**
     * Assigns every field straight from its argument with no checks, so nulls and empty strings
     * pass through unchanged. The argument order follows the field order, which is also the parcel
     * order.
     */
    public SpareInfo(String sId, String sCommonName, String sInvoiceName, String sPartNo, String sChineseName, String sEnglishName, String sGroupName, String sEquipmentCode, String sEquipmentName, String sGroupSNno, String sLastUnitPrice, String sLastSalesMargin, String sEquipmentQuantity, String sSpareType) {
        this.sId = sId;
        this.sCommonName = sCommonName;
        this.sInvoiceName = sInvoiceName;
        this.sPartNo = sPartNo;
        this.sChineseName = sChineseName;
        this.sEnglishName = sEnglishName;
        this.sGroupName = sGroupName;
        this.sEquipmentCode = sEquipmentCode;
        this.sEquipmentName = sEquipmentName;
        this.sGroupSNno = sGroupSNno;
        this.sLastUnitPrice = sLastUnitPrice;
        this.sLastSalesMargin = sLastSalesMargin;
        this.sEquipmentQuantity = sEquipmentQuantity;
        this.sSpareType = sSpareType;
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

    public String getsChineseName() {
        return sChineseName;
    }

    public void setsChineseName(String sChineseName) {
        this.sChineseName = sChineseName;
    }

    public String getsEnglishName() {
        return sEnglishName;
    }

    public void setsEnglishName(String sEnglishName) {
        this.sEnglishName = sEnglishName;
    }

    public String getsGroupName() {
        return sGroupName;
    }

    public void setsGroupName(String sGroupName) {
        this.sGroupName = sGroupName;
    }

    public String getsEquipmentCode() {
        return sEquipmentCode;
    }

    public void setsEquipmentCode(String sEquipmentCode) {
        this.sEquipmentCode = sEquipmentCode;
    }

    public String getsEquipmentName() {
        return sEquipmentName;
    }

    public void setsEquipmentName(String sEquipmentName) {
        this.sEquipmentName = sEquipmentName;
    }

    public String getsGroupSNno() {
        return sGroupSNno;
    }

    public void setsGroupSNno(String sGroupSNno) {
        this.sGroupSNno = sGroupSNno;
    }

    public String getsLastUnitPrice() {
        return sLastUnitPrice;
    }

    public void setsLastUnitPrice(String sLastUnitPrice) {
        this.sLastUnitPrice = sLastUnitPrice;
    }

    public String getsLastSalesMargin() {
        return sLastSalesMargin;
    }

    public void setsLastSalesMargin(String sLastSalesMargin) {
        this.sLastSalesMargin = sLastSalesMargin;
    }

    public String getsEquipmentQuantity() {
        return sEquipmentQuantity;
    }

    public void setsEquipmentQuantity(String sEquipmentQuantity) {
        this.sEquipmentQuantity = sEquipmentQuantity;
    }

    public String getsSpareType() {
        return sSpareType;
    }

    public void setsSpareType(String sSpareType) {
        this.sSpareType = sSpareType;
    }

    /**
     * Returns only the common name, so wherever an instance is turned into text it reads as that
     * name. The result is null when sCommonName is null.
     */
    @Override
    public String toString() {
        return sCommonName;
    }

    /**
     * Returns 0 because no field holds a file descriptor, which is the only special content this
     * flag reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored. writeString accepts null and the matching readString gives null back, so
     * null fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sId);
        dest.writeString(this.sCommonName);
        dest.writeString(this.sInvoiceName);
        dest.writeString(this.sPartNo);
        dest.writeString(this.sChineseName);
        dest.writeString(this.sEnglishName);
        dest.writeString(this.sGroupName);
        dest.writeString(this.sEquipmentCode);
        dest.writeString(this.sEquipmentName);
        dest.writeString(this.sGroupSNno);
        dest.writeString(this.sLastUnitPrice);
        dest.writeString(this.sLastSalesMargin);
        dest.writeString(this.sEquipmentQuantity);
        dest.writeString(this.sSpareType);
    }

    /**
     * Reads the fourteen strings in exactly the order writeToParcel wrote them. If the orders
     * differed, every later value would shift into the wrong field instead of failing.
     */
    protected SpareInfo(Parcel in) {
        this.sId = in.readString();
        this.sCommonName = in.readString();
        this.sInvoiceName = in.readString();
        this.sPartNo = in.readString();
        this.sChineseName = in.readString();
        this.sEnglishName = in.readString();
        this.sGroupName = in.readString();
        this.sEquipmentCode = in.readString();
        this.sEquipmentName = in.readString();
        this.sGroupSNno = in.readString();
        this.sLastUnitPrice = in.readString();
        this.sLastSalesMargin = in.readString();
        this.sEquipmentQuantity = in.readString();
        this.sSpareType = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances and
     * arrays from a Parcel. That includes SpareResponse reading its stock list through
     * createTypedArrayList.
     */
    public static final Creator<SpareInfo> CREATOR = new Creator<SpareInfo>() {
        @Override
        public SpareInfo createFromParcel(Parcel source) {
            return new SpareInfo(source);
        }

        @Override
        public SpareInfo[] newArray(int size) {
            return new SpareInfo[size];
        }
    };
}
