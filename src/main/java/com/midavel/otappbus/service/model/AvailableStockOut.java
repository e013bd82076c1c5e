/*
 * Holds one record of six strings that Gson fills from JSON, plus three values with no JSON
 * annotation. These are a selling-price string and two flags, selected and editable. The three
 * extra values start as an empty string, false and true. Only the setters, or the selection
 * argument of the public constructor, change them. All nine values travel through a Parcel as
 * seven strings followed by two bytes, so the write and read methods must keep that shared order.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AvailableStockOut implements Parcelable {
    @SerializedName("uno")
    String sUNo;
    @SerializedName("stock_room")
    String sStockRoom;
    @SerializedName("ward")
    String sWard;
    @SerializedName("unit_price")
    String sUnitPrice;
    @SerializedName("row")
    String sRow;
    @SerializedName("col")
    String sCol;
    /**
     * Starts as an empty string rather than null. The public constructor does not set it, so a new
     * object returns "" until setsSellingPrice is called.
     */
    String sSellingPrice = "";
    boolean isSelected = false;
    /**
     * Defaults to true. The public constructor takes no editable argument, so only setEditable or
     * unparceling changes it.
     */
    boolean isEditable = true;

    /**
     * Reads seven strings and then two bytes, matching writeToParcel. Any byte value other than
     * zero is read back as true.
     */
    protected AvailableStockOut(Parcel in) {
        sUNo = in.readString();
        sStockRoom = in.readString();
        sWard = in.readString();
        sUnitPrice = in.readString();
        sRow = in.readString();
        sCol = in.readString();
        sSellingPrice = in.readString();
        isSelected = in.readByte() != 0;
        isEditable = in.readByte() != 0;
    }

    public static final Creator<AvailableStockOut> CREATOR = new Creator<AvailableStockOut>() {
        @Override
        public AvailableStockOut createFromParcel(Parcel in) {
            return new AvailableStockOut(in);
        }

        @Override
        public AvailableStockOut[] newArray(int size) {
            return new AvailableStockOut[size];
        }
    };

    /**
     * Sets the six record strings and the selection flag. sSellingPrice and isEditable keep their
     * starting values, "" and true.
     */
    public AvailableStockOut(String sUNo, String sStockRoom, String sWard, String sUnitPrice, String sRow, String sCol, boolean isSelected) {
        this.sUNo = sUNo;
        this.sStockRoom = sStockRoom;
        this.sWard = sWard;
        this.sUnitPrice = sUnitPrice;
        this.sRow = sRow;
        this.sCol = sCol;
        this.isSelected = isSelected;
    }

    public String getsUNo() {
        return sUNo;
    }

    public void setsUNo(String sUNo) {
        this.sUNo = sUNo;
    }

    public String getsStockRoom() {
        return sStockRoom;
    }

    public void setsStockRoom(String sStockRoom) {
        this.sStockRoom = sStockRoom;
    }

    public String getsWard() {
        return sWard;
    }

    public void setsWard(String sWard) {
        this.sWard = sWard;
    }

    public String getsUnitPrice() {
        return sUnitPrice;
    }

    public void setsUnitPrice(String sUnitPrice) {
        this.sUnitPrice = sUnitPrice;
    }

    public String getsRow() {
        return sRow;
    }

    public void setsRow(String sRow) {
        this.sRow = sRow;
    }

    public String getsCol() {
        return sCol;
    }

    public void setsCol(String sCol) {
        this.sCol = sCol;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean editable) {
        isEditable = editable;
    }

    public String getsSellingPrice() {
        return sSellingPrice;
    }

    public void setsSellingPrice(String sSellingPrice) {
        this.sSellingPrice = sSellingPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each flag as one byte, 1 for true and 0 for false, after the seven strings. The
     * Parcel constructor expects the bytes in exactly that position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sUNo);
        dest.writeString(sStockRoom);
        dest.writeString(sWard);
        dest.writeString(sUnitPrice);
        dest.writeString(sRow);
        dest.writeString(sCol);
        dest.writeString(sSellingPrice);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeByte((byte) (isEditable ? 1 : 0));
    }
}
