/*
 * Pairs a page-number label with a selected flag and carries both through a Parcel. toString
 * returns only the label.
 */
package com.midavel.otappbus.service.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PageInfo implements Parcelable {

    public PageInfo(String sPageNo, boolean isSelected) {
        this.sPageNo = sPageNo;
        this.isSelected = isSelected;
    }

    private String sPageNo;

    private boolean isSelected;

    public String getsPageNo() {
        return sPageNo;
    }

    public void setsPageNo(String sPageNo) {
        this.sPageNo = sPageNo;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public String toString() {
        // Returning just sPageNo means any code that renders this object through toString shows
        // the bare page label.
        return sPageNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sPageNo);
        // The flag is stored as a byte, true as 1 and false as 0. The Parcel constructor reads any
        // nonzero byte back as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the label first and the flag second, the order in which writeToParcel wrote them.
     */
    protected PageInfo(Parcel in) {
        this.sPageNo = in.readString();
        this.isSelected = in.readByte() != 0;
    }

    public static final Creator<PageInfo> CREATOR = new Creator<PageInfo>() {
        @Override
        public PageInfo createFromParcel(Parcel source) {
            return new PageInfo(source);
        }

        @Override
        public PageInfo[] newArray(int size) {
            return new PageInfo[size];
        }
    };
}
